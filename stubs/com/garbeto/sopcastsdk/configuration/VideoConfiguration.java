// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.configuration;

/**
 * Stand-in for the sopcast SDK's video encoder settings: output size and the bitrate range (kbps)
 * the encoder may be moved within.
 */
public final class VideoConfiguration {
    public final int width;
    public final int height;
    public final int minBps;
    public final int maxBps;

    private VideoConfiguration(Builder builder) {
        width = builder.width;
        height = builder.height;
        minBps = builder.minBps;
        maxBps = builder.maxBps;
    }

    public static class Builder {
        private int width = 360;
        private int height = 640;
        private int minBps = 400;
        private int maxBps = 1300;

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBps(int minBps, int maxBps) {
            this.minBps = minBps;
            this.maxBps = maxBps;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }
    }
}
