/*
 * Stand-in for the device maker's face engine type of the same name (see FaceCheck): where a face
 * was found and how sure the engine is of it.
 */
package com.velvilix.checkface.faceCheck;

public class THFI_FacePos {
    public RECT rect = new RECT();
    public FaceAngle fAngle = new FaceAngle();

    /** The stand-in estimates no pose: pitch, roll and yaw stay 0. */
    public static class FaceAngle {
        public float confidence;
        public float pitch;
        public float roll;
        public float yaw;
    }
}
