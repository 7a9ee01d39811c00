/*
 * Stand-in for the device maker's face engine, which can't be had here and whose real form would
 * outgrow all of its callers. It has only the members that the project calls, and computes every
 * answer from the pixels and features it is given: a face is the part of the picture that stands
 * out from its background (the mean of the border pixels); its feature is how much of each cell of
 * a GRID x GRID split of the face box stands out; similarity is one less the root mean square
 * difference of two features. NV21 frames are read by their Y plane, turned by the angle given.
 */
package com.velvilix.checkface.faceCheck;

import android.content.Context;

import com.velvilix.example.Utils.PicUtils;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class FaceCheck {
    private static final int GRID = 16;
    private static final int CONTRAST = 32;

    private final Map<String, byte[]> memory = new LinkedHashMap<>();

    public static FaceCheck getExample() {
        return new FaceCheck();
    }

    public void HZ_createDir(String readDir, String writeDir, Context context) {
        new File(readDir).mkdirs();
        new File(writeDir).mkdirs();
    }

    /** bits per pixel: 24 for RGB, 8 for grey. Returns the number of faces found, 0 or 1. */
    public int HZ_CheckFace(short type, byte[] image, int bits, int w, int h, THFI_FacePos[] pos, int maxFace, int sample) {
        int[] grey = grey(image, w, h, bits / 8);
        int background = background(grey, w, h);
        RECT box = pos[0].rect;
        box.left = w;
        box.top = h;
        box.right = 0;
        box.bottom = 0;
        long contrast = 0;
        int count = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int d = Math.abs(grey[y * w + x] - background);
                if (d > CONTRAST) {
                    box.left = Math.min(box.left, x);
                    box.top = Math.min(box.top, y);
                    box.right = Math.max(box.right, x + 1);
                    box.bottom = Math.max(box.bottom, y + 1);
                    contrast += d;
                    count++;
                }
            }
        }
        if (box.right - box.left < GRID || box.bottom - box.top < GRID) {
            return 0;
        }
        pos[0].fAngle.confidence = Math.min(1f, contrast / (float) count / 128);
        return 1;
    }

    public int HZ_GetFeaturesSize() {
        return GRID * GRID;
    }

    /** channels: bytes per pixel. Fills feature from the face box of pos; returns 1. */
    public int HZ_GetFeatures(byte[] image, int w, int h, int channels, THFI_FacePos pos, byte[] feature) {
        int[] grey = grey(image, w, h, channels);
        int background = background(grey, w, h);
        RECT box = pos.rect;
        int[] standing = new int[GRID * GRID];
        int[] all = new int[GRID * GRID];
        for (int y = box.top; y < box.bottom; y++) {
            for (int x = box.left; x < box.right; x++) {
                int cell = (y - box.top) * GRID / (box.bottom - box.top) * GRID + (x - box.left) * GRID / (box.right - box.left);
                all[cell]++;
                if (Math.abs(grey[y * w + x] - background) > CONTRAST) {
                    standing[cell]++;
                }
            }
        }
        for (int i = 0; i < feature.length; i++) {
            feature[i] = (byte) (255 * standing[i] / all[i]);
        }
        return 1;
    }

    public float HZ_FaceCompare(byte[] a, byte[] b) {
        double sum = 0;
        for (int i = 0; i < a.length; i++) {
            int d = (a[i] & 0xff) - (b[i] & 0xff);
            sum += d * d;
        }
        return (float) (1 - Math.sqrt(sum / a.length) / 255);
    }

    /** The id of the most similar user in memory at or above fraction, else "". */
    public synchronized String HZ_MakeCompare(byte[] feature, float fraction) {
        String best = "";
        float bestScore = fraction;
        for (Map.Entry<String, byte[]> user : memory.entrySet()) {
            float score = HZ_FaceCompare(feature, user.getValue());
            if (score >= bestScore) {
                best = user.getKey();
                bestScore = score;
            }
        }
        return best;
    }

    public synchronized void HZ_AddToMemory(byte[] feature, String userId) {
        memory.put(userId, feature);
    }

    public synchronized void HZ_RemoveFromMemory(String userId) {
        memory.remove(userId);
    }

    public synchronized void HZ_ClearMemory() {
        memory.clear();
    }

    public void HZ_Release() {
        HZ_ClearMemory();
    }

    /** Puts the id of the registered user whose face is in the NV21 frame in userId[0]: 1, else 0. */
    public int HZ_CheckFeatureLiveAll_HM(byte[] nv21, int w, int h, int angle, int minFace, String[] userId, float fraction, int deep, int live) {
        byte[] feature = new byte[HZ_GetFeaturesSize()];
        if (checkFrame(nv21, w, h, angle, new THFI_FacePos(), feature) <= 0) {
            return 0;
        }
        userId[0] = HZ_MakeCompare(feature, fraction);
        return userId[0].isEmpty() ? 0 : 1;
    }

    /** Puts the face box of the NV21 frame, turned by angle, in rect[0]: 1, or 0 without a face. */
    public int HZ_CheckFaceDraw(short type, byte[] nv21, int w, int h, RECT[] rect, int maxFace, int scale, int angle, int live) {
        THFI_FacePos pos = new THFI_FacePos();
        pos.rect = rect[0];
        return checkFrame(nv21, w, h, angle, pos, null);
    }

    private int checkFrame(byte[] nv21, int w, int h, int angle, THFI_FacePos pos, byte[] feature) {
        byte[] grey = Arrays.copyOf(nv21, w * h);
        new PicUtils().HZ_TurnAngle(grey, w, h, angle, 1);
        int turnedW = angle % 180 == 0 ? w : h;
        int turnedH = w * h / turnedW;
        if (HZ_CheckFace((short) 0, grey, 8, turnedW, turnedH, new THFI_FacePos[]{pos}, 1, 0) <= 0) {
            return 0;
        }
        return feature == null ? 1 : HZ_GetFeatures(grey, turnedW, turnedH, 1, pos, feature);
    }

    private static int[] grey(byte[] image, int w, int h, int channels) {
        int[] grey = new int[w * h];
        for (int i = 0; i < grey.length; i++) {
            int p = i * channels;
            grey[i] = channels < 3 ? image[p] & 0xff
                    : ((image[p] & 0xff) * 299 + (image[p + 1] & 0xff) * 587 + (image[p + 2] & 0xff) * 114) / 1000;
        }
        return grey;
    }

    private static int background(int[] grey, int w, int h) {
        long sum = 0;
        for (int x = 0; x < w; x++) {
            sum += grey[x] + grey[(h - 1) * w + x];
        }
        for (int y = 0; y < h; y++) {
            sum += grey[y * w] + grey[y * w + w - 1];
        }
        return (int) (sum / (2 * (w + h)));
    }
}
