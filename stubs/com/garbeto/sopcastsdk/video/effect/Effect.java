// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.video.effect;

import android.content.Context;

/**
 * Stand-in for the sopcast SDK's GL shader effect. The stand-in has no GL renderer, so an effect
 * only names the filter CameraLivingView was set to; the context is what a shader loads from.
 */
public abstract class Effect {
    protected final Context mContext;

    protected Effect(Context context) {
        mContext = context;
    }
}
