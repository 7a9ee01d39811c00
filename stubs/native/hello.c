/*
 * Stand-in for the native library hello, the device maker's face engine init, which can't be had
 * here. It enforces no licence and accepts no key: the engine is ready when its resource folder
 * Constant.readDir, which FaceCheck.HZ_createDir makes, is there.
 */
#include <jni.h>
#include <sys/stat.h>

/* 1 when the resource folder is there, -1 when it is not. */
JNIEXPORT jint JNICALL
Java_com_dalrifen_jni_ndk_JniUtils_initFromNative(JNIEnv *env, jobject thiz, jobject context) {
    jclass constant = (*env)->FindClass(env, "com/pelmenia/attendance/face/hz/Constant");
    jfieldID field = (*env)->GetStaticFieldID(env, constant, "readDir", "Ljava/lang/String;");
    jstring dir = (*env)->GetStaticObjectField(env, constant, field);
    const char *path = (*env)->GetStringUTFChars(env, dir, NULL);
    struct stat st;
    int ready = stat(path, &st) == 0 && S_ISDIR(st.st_mode);
    (*env)->ReleaseStringUTFChars(env, dir, path);
    return ready ? 1 : -1;
}
