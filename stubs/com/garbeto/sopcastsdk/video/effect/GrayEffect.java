// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.video.effect;

import android.content.Context;

/**
 * Stand-in for the sopcast SDK's grey-scale effect.
 */
public class GrayEffect extends Effect {
    public GrayEffect(Context context) {
        super(context);
    }
}
