/*
 * Loads the "hello" native library when the class initializes and exposes one native init call.
 */
package com.dalrifen.jni.ndk;

public class JniUtils {
    static {
        System.loadLibrary("hello");
    }

    public native int initFromNative(Object context);

}
