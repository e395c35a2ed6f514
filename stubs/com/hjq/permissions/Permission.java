// Stand-in for XXPermissions (com.hjq.permissions, old OnPermission API), which is not served.
package com.hjq.permissions;

import android.Manifest;

/**
 * Stand-in for XXPermissions' permission constants: the microphone and the storage group the app
 * asks for.
 */
public final class Permission {
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    public static final class Group {
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
