package com.garbeto.sopcastsdk;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int aspect_ratio = 2130968629;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int camera_focus_ring_fail = 2131230946;
        public static final int camera_focus_ring_success = 2131230947;

        private drawable() {
        }
    }

    public static final class id {
        public static final int focus_view = 2131296620;
        public static final int render_surface_view = 2131297145;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_camera_view = 2131493116;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820724;

        private string() {
        }
    }

    public static final class styleable {
        public static final int CameraLivingView_aspect_ratio = 0;
        public static final int[] CameraLivingView = {R.attr.aspect_ratio};

        private styleable() {
        }
    }
}
