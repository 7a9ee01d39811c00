/*
 * Runs as an Android service that exposes face detection, feature extraction, matching and feature
 * storage to other processes through a FaceRecoServiceApi binder. The same binder is published by
 * name with ServiceManager in onCreate and is also returned from onBind. Most image methods run
 * the same pipeline on the shared HzFaceTrackUtil tracker: HZ_CheckFace finds a face position,
 * HZ_GetFeatures fills a buffer of HZ_GetFeaturesSize bytes, and HZ_MakeCompare turns that feature
 * into a matched user id. Feature rows are stored through HzUserFeatureDBManager, the user list
 * comes from UserDBManager, and the config name is kept in DeviceConfig. Matched ids reach the
 * caller by being added to a list the caller passes in.
 */
package com.fenneren.faceservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.text.TextUtils;

import com.fenneren.face.db.HzUserFeatureDBManager;
import com.fenneren.face.db.UserDBManager;
import com.fenneren.face.db.bean.HzUserFeature;
import com.fenneren.face.db.bean.User;
import com.fenneren.faceservice.aidl.Face;
import com.fenneren.faceservice.aidl.FaceRecoServiceApi;
import com.velvilix.checkface.faceCheck.RECT;
import com.velvilix.checkface.faceCheck.THFI_FacePos;
import com.velvilix.example.Utils.PicUtils;
import com.pelmenia.attendance.face.hz.Constant;
import com.pelmenia.attendance.face.hz.HzFaceTrackUtil;

import java.util.ArrayList;
import java.util.List;

public class FaceRecoService extends Service {
    public static String TAG = FaceRecoService.class.getSimpleName();
    /**
     * Built in the constructor and used only by checkHasRegisterUser to decode and rotate camera
     * frames.
     */
    PicUtils picUtils;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The incoming flags are replaced before they are logged and passed to super, so the log
        // always shows 1.
        flags = 1;
        MyLog.d(TAG, "onStartCommandflags" + flags + "startId" + startId);
        return super.onStartCommand(intent, flags, startId);
    }

    public FaceRecoService() {
        picUtils = new PicUtils();
    }

    /**
     * A single stub instance serves every client and both publication paths; only
     * getFacesDrawByYuvData is synchronized, so the other methods can run at the same time against
     * the shared tracker.
     */
    private IBinder mIBinderApi = new FaceRecoServiceApi.Stub() {
        @Override
        public String getVersionName() throws RemoteException {
            return "1.0";
        }

        @Override
        public int removeUserFeature(String userid) throws RemoteException {
            // Deletes only the stored feature row and returns 0 in every case; unlike
            // registerUserByImage, it does not call HZ_RemoveFromMemory.
            HzUserFeatureDBManager.getInstance().deleteUserFeature(userid);
            return 0;
        }

        @Override
        public byte[] checkRgbHasRegisterUser(byte[] bytes, int iw, int ih, List<String> lstUser) throws RemoteException {
            byte[] faceFeature = null;
            THFI_FacePos[] posRGB;
            int ret = 0;
            // The position array has one slot, and only posRGB[0] is read afterwards.
            posRGB = new THFI_FacePos[]{new THFI_FacePos()};
            ret = HzFaceTrackUtil.getInstance().getTrack().HZ_CheckFace((short) 0, bytes, 24, iw, ih, posRGB, 1, 0);
            if (ret > 0) {
                faceFeature = new byte[HzFaceTrackUtil.getInstance().getTrack().HZ_GetFeaturesSize()];
                ret = HzFaceTrackUtil.getInstance().getTrack().HZ_GetFeatures(bytes, iw, ih, 3, posRGB[0], faceFeature);
                if (ret > 0) {
                    // An empty or null id from the compare means no registered user reached
                    // Constant.registerFraction, so nothing is added to the list.
                    String matchedUserId = HzFaceTrackUtil.getInstance().getTrack().HZ_MakeCompare(faceFeature, Constant.registerFraction);
                    if (!TextUtils.isEmpty(matchedUserId)) {
                        lstUser.add(matchedUserId);
                    }
                    return faceFeature;
                }
                return null;
            }
            return null;
        }

        @Override
        public byte[] checkHasRegisterUser(byte[] mdata, int iw, int ih, List<String> lstUser) throws RemoteException {
            byte[] faceFeature;
            THFI_FacePos[] posRGB;
            posRGB = new THFI_FacePos[]{new THFI_FacePos()};
            byte[] bytesrgb = picUtils.HZ_DecodeYUV420SPColor(mdata, iw, ih, 1.0f);
            // The return value is discarded, so the calls below rely on bytesrgb having been
            // rotated in place.
            picUtils.HZ_TurnAngle(bytesrgb, iw, ih, Constant.dataAngle, 0);
            faceFeature = new byte[HzFaceTrackUtil.getInstance().getTrack().HZ_GetFeaturesSize()];
            // Width and height go in swapped as ih, iw, so this path assumes the rotation
            // exchanges the frame's dimensions.
            int ret = HzFaceTrackUtil.getInstance().getTrack().HZ_CheckFace((short) 0, bytesrgb, 24, ih, iw, posRGB, 1, 0);
            // Rejects the frame when detection confidence is below Constant.confidence or when
            // pitch, roll or yaw is beyond plus or minus Constant.faceAngle; for example, with a
            // limit of 20, a yaw of -25 gives 25 > 20 and returns null.
            if ((posRGB[0].fAngle.confidence < Constant.confidence) || (Math.abs(posRGB[0].fAngle.pitch) > Constant.faceAngle || (Math.abs(posRGB[0].fAngle.roll) > Constant.faceAngle) || (Math.abs(posRGB[0].fAngle.yaw) > Constant.faceAngle))) {
                return null;
            }
            if (ret > 0) {
                ret = HzFaceTrackUtil.getInstance().getTrack().HZ_GetFeatures(bytesrgb, ih, iw, 3, posRGB[0], faceFeature);
                // This path treats only a return of exactly 1 as success, while the other methods
                // accept any positive value.
                if (ret == 1) {
                    String matchedUserId = HzFaceTrackUtil.getInstance().getTrack().HZ_MakeCompare(faceFeature, Constant.registerFraction);
                    if (!TextUtils.isEmpty(matchedUserId)) {
                        lstUser.add(matchedUserId);
                    }
                    return faceFeature;
                }
                return null;
            }
            return null;
        }

        @Override
        public int registerUserFeature(String userid, byte[] feature) throws RemoteException {
            // Returns -1 for a null feature and -2 for a wrong length; for example, with a feature
            // size of N, an array of N-1 bytes returns -2. A valid feature is written to the
            // database only, and HZ_AddToMemory is not called here.
            int nFeatureLen = HzFaceTrackUtil.getInstance().getTrack().HZ_GetFeaturesSize();
            if (feature == null) {
                return -1;
            }
            if (feature.length != nFeatureLen) {
                return -2;
            }
            HzUserFeatureDBManager.getInstance().addUserFeature(userid, feature);
            return 1;
        }

        @Override
        public int registerUserByImage(String userid, byte[] rgb, int iw, int ih) throws RemoteException {
            byte[] faceFeature = null;
            THFI_FacePos[] posRGB;
            int ret = 0;

            posRGB = new THFI_FacePos[]{new THFI_FacePos()};
            ret = HzFaceTrackUtil.getInstance().getTrack().HZ_CheckFace((short) 0, rgb, 24, iw, ih, posRGB, 1, 0);
            if (ret > 0) {
                faceFeature = new byte[HzFaceTrackUtil.getInstance().getTrack().HZ_GetFeaturesSize()];
                ret = HzFaceTrackUtil.getInstance().getTrack().HZ_GetFeatures(rgb, iw, ih, 3, posRGB[0], faceFeature);
                if (ret > 0) {
                    // Deletes before adding in the database and removes before adding in memory,
                    // so registering an existing id again replaces its feature instead of adding a
                    // second entry.
                    HzUserFeatureDBManager.getInstance().deleteUserFeature(userid);
                    HzUserFeatureDBManager.getInstance().addUserFeature(userid, faceFeature);
                    HzFaceTrackUtil.getInstance().getTrack().HZ_RemoveFromMemory(userid);
                    HzFaceTrackUtil.getInstance().getTrack().HZ_AddToMemory(faceFeature, userid);
                    return 1;
                }
                return ret;
            }
            return ret;
        }

        @Override
        public int recognizeFacesByYuvData(byte[] bytes, int iw, int ih, int deep, float fraction, List<String> list) throws RemoteException {
            String[] userId = new String[1];
            // Detection and matching happen in one tracker call, and the matched id comes back
            // through the one-element userId array.
            int ret = HzFaceTrackUtil.getInstance().getTrack().HZ_CheckFeatureLiveAll_HM(bytes, iw, ih, Constant.dataAngle, 50, userId, fraction, deep, 0);
            if (ret > 0) {
                // Adds an id only when ret is positive; ret itself is returned unchanged, so
                // callers check it before reading the list.
                list.add(userId[0]);
            }
            return ret;
        }

        @Override
        public int setConfig(String name) throws RemoteException {
            // Always returns 1, because the commit result inside DeviceConfig is not reported.
            DeviceConfig.setConfigName(name);
            return 1;
        }

        @Override
        public String readConfig() throws RemoteException {
            return DeviceConfig.getConfigName();
        }

        @Override
        public synchronized Face getFacesDrawByYuvData(byte[] bytes, int iw, int ih) throws RemoteException {
            Face result = new Face();
            RECT[] rect = {new RECT()};
            int ret = HzFaceTrackUtil.getInstance().getTrack().HZ_CheckFaceDraw((short) 0, bytes, iw, ih, rect, 1, 320, Constant.dataAngle, 0);
            if (ret > 0) {
                result.bottom = rect[0].bottom;
                result.top = rect[0].top;
                result.left = rect[0].left;
                result.right = rect[0].right;
                result.result = 1;
                return result;
            }
            return null;
        }

        @Override
        public List<String> getAllUsers() throws RemoteException {
            List<String> allUserId = new ArrayList<>();
            // Ids come from the user table through UserDBManager, separately from the feature rows
            // that the other methods read and write.
            List<User> listUsers = UserDBManager.getInstance().LoadAllUser();
            for (User user : listUsers) {
                allUserId.add(user.getUserID());
            }
            return allUserId;
        }

        @Override
        public byte[] getUserFeature(String userId) throws RemoteException {
            // Stays null when no feature row exists for userId.
            byte[] userFeature = null;
            HzUserFeature hzUserFeature = HzUserFeatureDBManager.getInstance().getUserFeature(userId);
            if (hzUserFeature != null) {
                userFeature = hzUserFeature.getFeature();
            }
            return userFeature;
        }

        @Override
        public int removeAllUsers() throws RemoteException {
            // Clears only the feature table and leaves the user table untouched; the result is
            // always 1.
            HzUserFeatureDBManager.getInstance().DeleteAll();
            return 1;
        }

        @Override
        public String compareFeatureAllUsers(byte[] des, float fraction) throws RemoteException {
            // Passes straight to the tracker, and the caller supplies the threshold instead of
            // Constant.registerFraction.
            return HzFaceTrackUtil.getInstance().getTrack().HZ_MakeCompare(des, fraction);
        }

        @Override
        public float compareFeature(byte[] src, byte[] dis) throws RemoteException {
            return HzFaceTrackUtil.getInstance().getTrack().HZ_FaceCompare(src, dis);
        }

        @Override
        public byte[] getFeatureByRgb(byte[] bytes, int iw, int ih) throws RemoteException {
            byte[] faceFeature = null;
            THFI_FacePos[] posRGB;
            int ret = 0;

            posRGB = new THFI_FacePos[]{new THFI_FacePos()};
            ret = HzFaceTrackUtil.getInstance().getTrack().HZ_CheckFace((short) 0, bytes, 24, iw, ih, posRGB, 1, 0);

            if (ret > 0) {
                faceFeature = new byte[HzFaceTrackUtil.getInstance().getTrack().HZ_GetFeaturesSize()];
                ret = HzFaceTrackUtil.getInstance().getTrack().HZ_GetFeatures(bytes, iw, ih, 3, posRGB[0], faceFeature);
                if (ret > 0) {
                    return faceFeature;
                }
                return null;
            }
            return null;
        }
    };

    @Override
    public void onCreate() {
        // Publishing the binder under "faceService" lets it be found by name as well as through
        // onBind.
        ServiceManager.addService("faceService", mIBinderApi);
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        MyLog.d(TAG, "onBind" + intent.getPackage());
        return mIBinderApi;
    }
}
