/*
 * Keeps one shared wrapper around the FaceCheck engine and starts it in a fixed order. initHzTrack
 * runs on a background thread: it prepares the resource directories, then calls initRegister.
 * initRegister runs the native init and, only if that succeeds, loads every stored user feature
 * into engine memory. The engine reference is static and shared by all callers, and onRelease
 * clears it until getInstance is called again.
 */
package com.pelmenia.attendance.face.hz;

import android.os.Looper;
import android.widget.Toast;

import com.fenneren.face.db.HzUserFeatureDBManager;
import com.fenneren.face.db.bean.HzUserFeature;
import com.fenneren.faceservice.DeviceConfig;
import com.fenneren.faceservice.RealandApplication;
import com.velvilix.checkface.faceCheck.FaceCheck;
import com.dalrifen.jni.ndk.JniUtils;

import java.io.File;
import java.util.List;

public class HzFaceTrackUtil {
	public static int version = 1;
	private static FaceCheck faceTrack;

	public double aliveDefaultValue = 0.6;

	static HzFaceTrackUtil instance;
	JniUtils jniUtils;
	public boolean isInitOK = false;

	public static HzFaceTrackUtil getInstance() {
		if (instance == null) {
			faceTrack = FaceCheck.getExample();
			instance = new HzFaceTrackUtil();
			return instance;
		} else {
			// Keeps the same wrapper but fetches the engine again after onRelease has set it to
			// null.
			if (faceTrack == null) {
				faceTrack = FaceCheck.getExample();
			}
			return instance;
		}
	}

	public HzFaceTrackUtil() {
		jniUtils = new JniUtils();
	}

	public FaceCheck getTrack() {
		return faceTrack;
	}

	public void initHzTrack() {

		new Thread(new Runnable() {
			public void run() {
				// With version 1 and a stored value of 0, 1 > 0 takes this branch: the directories
				// are rebuilt and 1 is stored, so later starts take the else branch.
				if (version > DeviceConfig.getHzFaceVersion()) {// 资源版本升级
					File file = new File(Constant.savePath);

					if (!file.exists()) {
						file.mkdirs();// 不存在就自动创建
					}
					faceTrack.HZ_createDir(Constant.readDir, Constant.writeDir, RealandApplication.getContext());
					DeviceConfig.setHzFaceVersion(version);
				} else {
					// Rebuilds the directories only when savePath is missing, for example after
					// external storage was wiped.
					File file = new File(Constant.savePath);
					if (!file.exists()) {
						file.mkdirs();// 不存在就自动创建
						faceTrack.HZ_createDir(Constant.readDir, Constant.writeDir, RealandApplication.getContext());
					}
				}
				// initRegister shows Toasts, which need a Looper on this thread
				Looper.prepare();
				initRegister();
				// Blocks this thread so it can handle Toast messages; the print below runs only
				// after the looper quits.
				Looper.loop();
				System.out.println("读目录===" + Constant.readDir + "\n写目录===" + Constant.writeDir);
			}
		}).start();
	}
	public void initRegister() {
		// The native side gets this wrapper as its context; only a result of 1 counts as success.
		int iResult =  jniUtils.initFromNative(this);
		System.out.println("初始化结果=====" + iResult);
		if (iResult == 1) {
			isInitOK = true;
			// isInitOK is already true before the features load; an empty table adds nothing to
			// memory.
			List<HzUserFeature> features = HzUserFeatureDBManager.getInstance().loadAll();
			for (HzUserFeature hzUserFeature : features) {
				faceTrack.HZ_AddToMemory(hzUserFeature.getFeature(), hzUserFeature.getUserId());
			}
			Toast.makeText(RealandApplication.getContext(), "初始化成功！", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(RealandApplication.getContext(), "初始化失败！ 返回" + iResult, Toast.LENGTH_LONG).show();
		}
	}

	public void onRelease() {
		// After release faceTrack is null until getInstance gets the engine again.
		faceTrack.HZ_Release();
		faceTrack = null;
	}

}
