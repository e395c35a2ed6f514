// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.configuration;

import android.media.AudioFormat;

/**
 * Stand-in for the sopcast SDK's audio settings, read by audio.AudioUtils: 44.1 kHz, 16-bit mono,
 * no echo cancellation (the SDK's defaults).
 */
public final class AudioConfiguration {
    public final int frequency;
    public final int encoding;
    public final int channelCount;
    public final boolean aec;

    public AudioConfiguration() {
        frequency = 44100;
        encoding = AudioFormat.ENCODING_PCM_16BIT;
        channelCount = 1;
        aec = false;
    }
}
