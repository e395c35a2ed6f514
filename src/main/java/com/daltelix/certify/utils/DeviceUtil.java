/*
 * Collects the phone's and the app's details into one JSON string and stores it in SPUtils under
 * deviceInfo, so later code reads the stored string instead of querying the system.
 */
package com.daltelix.certify.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device description every request carries (createBodyByToken's deviceInfo).
 */
public class DeviceUtil {

    /**
     * Stores under "deviceInfo" a JSON object with the phone's make, model, system, Android id,
     * the app version and the last location fix (lon/lat as stored by the location screens).
     */
    public static void saveDeviceInfo(Context context) {
        // A LinkedHashMap keeps the keys in this order in the JSON.
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("system", "Android " + Build.VERSION.RELEASE);
        info.put("sdk", Build.VERSION.SDK_INT);
        info.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        info.put("appVersion", ApkUtils.getVersionName(context));
        // The values are read at the moment of the call, so call it again after a new location fix
        // or a version change to refresh the stored JSON.
        info.put("lon", SPUtils.get("lon", ""));
        info.put("lat", SPUtils.get("lat", ""));
        SPUtils.put("deviceInfo", new Gson().toJson(info));
    }
}
