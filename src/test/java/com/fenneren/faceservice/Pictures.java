package com.fenneren.faceservice;

import java.util.Arrays;

/** Pictures that the tests draw: a light shape, one person's face, on a dark background. */
class Pictures {
    static final int W = 64;
    static final int H = 48;
    static final int DISC = 0;
    static final int SQUARE = 1;
    static final int NONE = 2;

    /** An NV21 frame: the shape in its Y plane, neutral chroma. */
    static byte[] nv21(int shape, int cx, int cy, int r) {
        // NV21 is W*H luma bytes then W*H/2 chroma bytes: 64*48*3/2 = 4608. 128 leaves the chroma
        // neutral; the Y plane is drawn over below.
        byte[] frame = new byte[W * H * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                int dx = x - cx, dy = y - cy;
                boolean inside = shape == DISC ? dx * dx + dy * dy <= r * r
                        : shape == SQUARE && Math.abs(dx) <= r && Math.abs(dy) <= r;
                // 200 on 30 makes the shape stand far out from the border mean.
                frame[y * W + x] = (byte) (inside ? 200 : 30);
            }
        }
        return frame;
    }

    /** The same picture as 24-bit RGB. */
    static byte[] rgb(int shape, int cx, int cy, int r) {
        byte[] grey = nv21(shape, cx, cy, r);
        byte[] rgb = new byte[W * H * 3];
        for (int i = 0; i < rgb.length; i++) {
            // Each grey value fills R, G and B. Since i/3 < W*H, only the Y plane is read.
            rgb[i] = grey[i / 3];
        }
        return rgb;
    }
}
