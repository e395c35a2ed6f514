// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.controller.video;

import com.garbeto.sopcastsdk.configuration.VideoConfiguration;

/**
 * Stand-in for the sopcast SDK's video source (camera or screen) feeding a hardware encoder. No
 * encoder runs here: the controller keeps whether it is running and the configured bitrate range.
 */
public class VideoController {
    private VideoConfiguration mConfiguration = new VideoConfiguration.Builder().build();
    private boolean mRunning;

    public void setVideoConfiguration(VideoConfiguration configuration) {
        mConfiguration = configuration;
    }

    public void start() {
        mRunning = true;
    }

    public void stop() {
        mRunning = false;
    }

    /**
     * A new bitrate is taken, as the encoder would take it, only while running and inside the
     * configured range.
     */
    public boolean setVideoBps(int bps) {
        return mRunning && bps >= mConfiguration.minBps && bps <= mConfiguration.maxBps;
    }
}
