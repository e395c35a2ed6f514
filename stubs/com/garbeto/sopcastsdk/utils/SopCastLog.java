// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.utils;

import android.util.Log;

/**
 * Stand-in for the sopcast SDK's log switch: messages go to android.util.Log only after
 * isOpen(true).
 */
public class SopCastLog {
    private static boolean sOpen;

    public static void isOpen(boolean open) {
        sOpen = open;
    }

    public static void d(String tag, String msg) {
        if (sOpen) {
            Log.d(tag, msg);
        }
    }
}
