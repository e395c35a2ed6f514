// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.entity;

import android.graphics.Bitmap;

/**
 * Stand-in for the sopcast SDK's watermark: an image, its size in the video, the corner
 * (orientation 1 top-left, 2 bottom-left, 3 top-right, 4 bottom-right) and the margins from it.
 */
public class Watermark {
    public final Bitmap markImg;
    public final int width;
    public final int height;
    public final int orientation;
    public final int vMargin;
    public final int hMargin;

    public Watermark(Bitmap markImg, int width, int height, int orientation, int vMargin, int hMargin) {
        this.markImg = markImg;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.vMargin = vMargin;
        this.hMargin = hMargin;
    }
}
