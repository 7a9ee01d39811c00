/*
 * Loads "native-lib" when the class initializes and declares native helpers that take raw frame
 * bytes with width and height and return byte arrays or ints.
 */
package com.velvilix.example.Utils;

public class PicUtils {
     static {
        System.loadLibrary("native-lib");
    }

    public native int[] HZ_CheckCamera(String[] path,String[] type);

    public native byte[] HZ_DecodeYToRgb(byte[] srcData, int width,int height, float ratio);

    public native byte[] HZ_DecodeYUV420SPGray(byte[] srcData, int width,int height, float ratio);

    public native byte[] HZ_DecodeYUV420SPColor(byte[] srcData, int width,int height, float ratio);

    public native int HZ_TurnAngle(byte[] srcData, int iWidth, int iHeight, int iType, int iFormat);
}
