package com.fenneren.faceservice.aidl;

import com.fenneren.faceservice.aidl.Face;

interface FaceRecoServiceApi {
    String getVersionName();
    int removeUserFeature(String userid);
    byte[] checkRgbHasRegisterUser(in byte[] bytes, int iw, int ih, out List<String> lstUser);
    byte[] checkHasRegisterUser(in byte[] mdata, int iw, int ih, out List<String> lstUser);
    int registerUserFeature(String userid, in byte[] feature);
    int registerUserByImage(String userid, in byte[] rgb, int iw, int ih);
    int recognizeFacesByYuvData(in byte[] bytes, int iw, int ih, int deep, float fraction, out List<String> list);
    int setConfig(String name);
    String readConfig();
    Face getFacesDrawByYuvData(in byte[] bytes, int iw, int ih);
    List<String> getAllUsers();
    byte[] getUserFeature(String userId);
    int removeAllUsers();
    String compareFeatureAllUsers(in byte[] des, float fraction);
    float compareFeature(in byte[] src, in byte[] dis);
    byte[] getFeatureByRgb(in byte[] bytes, int iw, int ih);
}
