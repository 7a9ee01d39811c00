/*
 * Persists a few device settings as key-value pairs in one private SharedPreferences file named by
 * MODEL_KEY. Each getter and setter opens that file through RealandApplication.getContext(), so
 * RealandApplication.onCreate must run first or the context is null. Setters write with commit(),
 * which blocks until the value is saved, and ignore its boolean result. Each getter returns a
 * fixed default for a key that was never written. FaceRecoService uses the config-name pair to
 * serve setConfig and readConfig.
 */
package com.fenneren.faceservice;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmenia.attendance.face.hz.HzFaceTrackUtil;

public class DeviceConfig {
    /**
     * Public and not final, so reassigning it makes every method here read and write a different
     * preferences file.
     */
    public static String MODEL_KEY = "DEVICE_CONFIG_KEY";

    public final static String KEY_HZ_FACE_VERSION = "KEY_HZ_FACE_VERSION";
    public final static String KEY_HZ_FACE_REGISTER = "KEY_HZ_FACE_REGISTER";
    public final static String KEY_HZ_Facefraction = "KEY_HZ_Facefraction";
    public final static String KEY_HZ_FaceRecoDistance = "KEY_HZ_FaceRecoDistance";
    public final static String KEY_CONFIG_NAME = "KEY_CONFIG_NAME";

    public static void setFaceRecoDistance(int farDistance) {
        SharedPreferences sp = RealandApplication.getContext().getSharedPreferences(MODEL_KEY, Context.MODE_PRIVATE);
        // Saves through commit() instead of apply(), so the call blocks until the write finishes
        // and a later getter sees the new value.
        sp.edit().putInt(KEY_HZ_FaceRecoDistance, farDistance).commit();
    }
    public static int getFaceRecoDistance() {
        SharedPreferences sp = RealandApplication.getContext().getSharedPreferences(MODEL_KEY, Context.MODE_PRIVATE);
        // Returns 0 when no distance has been stored.
        return sp.getInt(KEY_HZ_FaceRecoDistance, 0);
    }
    public static void setFacefraction(float f) {
        SharedPreferences sp = RealandApplication.getContext().getSharedPreferences(MODEL_KEY, Context.MODE_PRIVATE);
        sp.edit().putFloat(KEY_HZ_Facefraction, f).commit();
    }
    public static float getFacefraction() {
        SharedPreferences sp = RealandApplication.getContext().getSharedPreferences(MODEL_KEY, Context.MODE_PRIVATE);
        // Falls back to 0.65f when no value has been stored.
        return sp.getFloat(KEY_HZ_Facefraction, 0.65f);
    }

    public static void setHzFaceVersion(int version) {
        SharedPreferences sp = RealandApplication.getContext().getSharedPreferences(MODEL_KEY, Context.MODE_PRIVATE);
        sp.edit().putInt(KEY_HZ_FACE_VERSION, version).commit();
    }
    public static int getHzFaceVersion() {
        SharedPreferences sp = RealandApplication.getContext().getSharedPreferences(MODEL_KEY, Context.MODE_PRIVATE);
        // The default is one below HzFaceTrackUtil.version, so before setHzFaceVersion runs the
        // stored version never equals the current one; for example, a version of 5 reads back as
        // 4.
        return sp.getInt(KEY_HZ_FACE_VERSION, HzFaceTrackUtil.version - 1);
    }
    public static void setHzFaceRegister(int register) {
        SharedPreferences sp = RealandApplication.getContext().getSharedPreferences(MODEL_KEY, Context.MODE_PRIVATE);
        sp.edit().putInt(KEY_HZ_FACE_REGISTER, register).commit();
    }
    public static int getHzFaceRegister() {
        SharedPreferences sp = RealandApplication.getContext().getSharedPreferences(MODEL_KEY, Context.MODE_PRIVATE);
        return sp.getInt(KEY_HZ_FACE_REGISTER, 0);
    }
    public static void setConfigName(String name) {
        SharedPreferences sp = RealandApplication.getContext().getSharedPreferences(MODEL_KEY, Context.MODE_PRIVATE);
        sp.edit().putString(KEY_CONFIG_NAME, name).commit();
    }
    public static String getConfigName() {
        SharedPreferences sp = RealandApplication.getContext().getSharedPreferences(MODEL_KEY, Context.MODE_PRIVATE);
        // Returns an empty string when unset, and FaceRecoService.readConfig passes that on to its
        // clients.
        return sp.getString(KEY_CONFIG_NAME, "");
    }
}
