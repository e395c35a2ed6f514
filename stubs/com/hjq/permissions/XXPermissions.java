// Stand-in for XXPermissions (com.hjq.permissions, old OnPermission API), which is not served.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for XXPermissions (old OnPermission API). request() checks the permissions at once;
 * when all are held it reports hasPermission(all, true). Otherwise a headless fragment asks for
 * the missing ones through the activity's runtime permission request, and the answer is reported
 * as the library does: noPermission(denied, never) for the refused ones, then
 * hasPermission(granted, all) when any were granted.
 */
public final class XXPermissions {
    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.hasPermission(new ArrayList<>(mPermissions), true);
            return;
        }
        if (!(mActivity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("XXPermissions needs a FragmentActivity to ask for permissions");
        }
        RequestFragment fragment = new RequestFragment(mPermissions, missing, callback);
        ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "XXPermissions").commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), RequestFragment.REQUEST_CODE);
    }

    /**
     * Opens this app's page in the system settings, where the user can grant what was refused.
     */
    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Holds one request; removes itself once the answer has been reported.
     */
    public static final class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 1025;
        private final List<String> mAsked;
        private final List<String> mMissing;
        private final OnPermission mCallback;

        public RequestFragment() {
            this(new ArrayList<>(), new ArrayList<>(), null);
        }

        RequestFragment(List<String> asked, List<String> missing, OnPermission callback) {
            mAsked = new ArrayList<>(asked);
            mMissing = missing;
            mCallback = callback;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mCallback == null) {
                return;
            }
            List<String> granted = new ArrayList<>(mAsked);
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : mMissing) {
                int i = Arrays.asList(permissions).indexOf(permission);
                if (i < 0 || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted.remove(permission);
                    denied.add(permission);
                    never |= !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!denied.isEmpty()) {
                mCallback.noPermission(denied, never);
            }
            if (!granted.isEmpty()) {
                mCallback.hasPermission(granted, denied.isEmpty());
            }
        }
    }
}
