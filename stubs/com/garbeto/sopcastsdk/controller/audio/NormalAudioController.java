// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.controller.audio;

/**
 * Stand-in for the sopcast SDK's microphone-to-AAC controller. No encoder runs here, so it only
 * keeps whether it records and whether it is muted; CameraLivingView checks the microphone itself
 * (audio.AudioUtils) before a start.
 */
public class NormalAudioController {
    private boolean mRecording;
    private boolean mMute;

    public void start() {
        mRecording = true;
    }

    public void stop() {
        mRecording = false;
    }

    public void mute(boolean mute) {
        mMute = mute;
    }
}
