// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.video.effect;

import android.content.Context;

/**
 * Stand-in for the sopcast SDK's pass-through effect (the picture as the camera gives it).
 */
public class NullEffect extends Effect {
    public NullEffect(Context context) {
        super(context);
    }
}
