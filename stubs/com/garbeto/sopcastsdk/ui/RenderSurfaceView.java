// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for the sopcast SDK's GL preview surface, inflated from layout_camera_view: a plain
 * SurfaceView the camera previews into.
 */
public class RenderSurfaceView extends SurfaceView {
    public RenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
