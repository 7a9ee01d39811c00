/*
 * Writes debug log lines only while Constant.DEBUG is true; otherwise d does nothing.
 */
package com.fenneren.faceservice;

import android.util.Log;

import com.pelmenia.attendance.face.hz.Constant;

public class MyLog {
    public static void d(String tag, String msg) {
        if (Constant.DEBUG) {
            Log.d(tag, msg);
        }
    }
}
