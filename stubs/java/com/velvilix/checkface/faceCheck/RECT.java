/*
 * Stand-in for the device maker's face engine type of the same name (see FaceCheck): a box in
 * picture coordinates, right and bottom exclusive.
 */
package com.velvilix.checkface.faceCheck;

public class RECT {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
