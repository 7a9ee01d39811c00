/*
 * Holds mutable static settings that the face code shares: resource directories under external
 * storage, and thresholds, angles and camera indices that any class can read or reassign at run
 * time.
 */
package com.pelmenia.attendance.face.hz;

import android.os.Environment;

public class Constant {
	public static boolean DEBUG = true;
	public static String rootDir=Environment.getExternalStorageDirectory().toString()+"/FaceResource/";//底层库的目录
	/**
	 * Built once when the class initializes, so assigning a new rootDir later leaves readDir and
	 * writeDir pointing at the old root.
	 */
	public static String readDir=rootDir+"readResource/";
	public static String writeDir=rootDir+"write/";
	
	/**
	 * Sits outside rootDir; HzFaceTrackUtil checks for this folder to decide whether to rebuild
	 * the resource directories.
	 */
	public static String savePath=Environment.getExternalStorageDirectory().toString()+"/model/";
    public static float fraction=0.7f;//采集阈值
    public static float registerFraction=0.7f;//采集阈值
    public static int faceAngle=35;//采集角度
    public static int threshold=60;//对比阈值
    public static float confidence=0.7f;//采集阈值
    public static final int dataAngle=90;
    public static float rfraction=0.8f;//采集阈值
    public static int rfaceAngle=20;//采集角度
    public static int cpuNum=2;
    public static int iFontCameraIndex=0;
    public static int iBackCameraIndex=0;
    public static String faceName ="";
    public static int chickWidth =0;
    public static int RchickWidth =200;
    public static int numCamera =0;
    public static float scaleWidth=0;
    public static boolean checkFps=true;
    
    public static int activateType=0;
    public static String companyName="";
    public static int  companyId=0;
}
