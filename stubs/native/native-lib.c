/*
 * Stand-in for the native library native-lib of the device maker's picture utilities, which can't
 * be had here: only the two members of PicUtils that the project calls. Pictures are 24-bit R, G, B
 * (as FaceCheck reads them), or 8-bit grey.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static unsigned char clamp(int v) {
    return v < 0 ? 0 : v > 255 ? 255 : v;
}

/* NV21 (Y plane, then V and U interleaved at half resolution) to 24-bit RGB, scaled by ratio. */
JNIEXPORT jbyteArray JNICALL
Java_com_velvilix_example_Utils_PicUtils_HZ_1DecodeYUV420SPColor(JNIEnv *env, jobject thiz, jbyteArray srcData,
                                                                  jint width, jint height, jfloat ratio) {
    int outW = (int) (width * ratio), outH = (int) (height * ratio);
    jbyte *src = (*env)->GetByteArrayElements(env, srcData, NULL);
    unsigned char *yuv = (unsigned char *) src;
    unsigned char *rgb = malloc((size_t) outW * outH * 3);
    for (int oy = 0; oy < outH; oy++) {
        for (int ox = 0; ox < outW; ox++) {
            int x = (int) (ox / ratio), y = (int) (oy / ratio);
            int Y = yuv[y * width + x];
            const unsigned char *vu = yuv + width * height + (y / 2) * width + (x & ~1);
            int V = vu[0] - 128, U = vu[1] - 128;
            unsigned char *p = rgb + (oy * outW + ox) * 3;
            p[0] = clamp(Y + (1436 * V >> 10));
            p[1] = clamp(Y - ((352 * U + 731 * V) >> 10));
            p[2] = clamp(Y + (1815 * U >> 10));
        }
    }
    (*env)->ReleaseByteArrayElements(env, srcData, src, JNI_ABORT);
    jbyteArray out = (*env)->NewByteArray(env, outW * outH * 3);
    (*env)->SetByteArrayRegion(env, out, 0, outW * outH * 3, (jbyte *) rgb);
    free(rgb);
    return out;
}

/* Turns the picture in place clockwise by iType degrees (90, 180 or 270); at 90 and 270 the width
 * and height swap. iFormat 0 is 24-bit RGB, any other 8-bit grey. Returns 1, or 0 for no turn. */
JNIEXPORT jint JNICALL
Java_com_velvilix_example_Utils_PicUtils_HZ_1TurnAngle(JNIEnv *env, jobject thiz, jbyteArray srcData,
                                                       jint iWidth, jint iHeight, jint iType, jint iFormat) {
    int turns = (iType / 90) % 4, bpp = iFormat == 0 ? 3 : 1, w = iWidth, h = iHeight;
    if (turns == 0) {
        return 0;
    }
    jbyte *src = (*env)->GetByteArrayElements(env, srcData, NULL);
    size_t size = (size_t) w * h * bpp;
    jbyte *copy = malloc(size);
    memcpy(copy, src, size);
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            int to = turns == 1 ? x * h + (h - 1 - y)
                   : turns == 2 ? (h - 1 - y) * w + (w - 1 - x)
                   : (w - 1 - x) * h + y;
            memcpy(src + (size_t) to * bpp, copy + ((size_t) y * w + x) * bpp, bpp);
        }
    }
    free(copy);
    (*env)->ReleaseByteArrayElements(env, srcData, src, 0);
    return 1;
}
