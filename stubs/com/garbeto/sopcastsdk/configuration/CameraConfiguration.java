// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.configuration;

/**
 * Stand-in for the sopcast SDK's camera settings: which camera opens first and how the preview is
 * turned. Defaults are the SDK's: front camera, portrait.
 */
public final class CameraConfiguration {
    public enum Orientation {LANDSCAPE, PORTRAIT}

    public enum Facing {FRONT, BACK}

    public final Orientation orientation;
    public final Facing facing;

    private CameraConfiguration(Builder builder) {
        orientation = builder.orientation;
        facing = builder.facing;
    }

    public static class Builder {
        private Orientation orientation = Orientation.PORTRAIT;
        private Facing facing = Facing.FRONT;

        public Builder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setFacing(Facing facing) {
            this.facing = facing;
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
