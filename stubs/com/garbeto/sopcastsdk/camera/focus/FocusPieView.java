// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.camera.focus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the sopcast SDK's focus ring view, inflated from layout_camera_view. The stand-in
 * camera view does no touch focus, so the ring stays as the layout leaves it (invisible).
 */
public class FocusPieView extends ImageView {
    public FocusPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
