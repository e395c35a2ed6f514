// Stand-in for the AMap location SDK (com.amap.api.location): the served SDK authenticates its key
// with its maker's server and stops locating without it, so this client asks the device's
// LocationManager (GPS and network providers) instead and reports AMap's error codes.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new AMapLocation(location));
        }
    };

    private final Runnable timeOut = () -> deliver(new AMapLocation(
            AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位超时，未获得位置"));

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            handler.post(() -> deliver(new AMapLocation(
                    AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限")));
            return;
        }
        if (option.locationCacheEnable && !option.onceLocationLatest) {
            for (String provider : PROVIDERS) {
                Location last = manager.isProviderEnabled(provider) ? manager.getLastKnownLocation(provider) : null;
                if (last != null) {
                    handler.post(() -> deliver(new AMapLocation(last)));
                    return;
                }
            }
        }
        // Both providers are asked whatever the option's locationMode, unlike AMap, where
        // Battery_Saving uses network positioning only and Device_Sensors uses GPS only.
        for (String provider : PROVIDERS) {
            if (manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, 1000, 0, updates, Looper.getMainLooper());
            }
        }
        handler.postDelayed(timeOut, Math.max(option.httpTimeOut, 30000));
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(timeOut);
        manager.removeUpdates(updates);
    }

    private void deliver(AMapLocation location) {
        if (!started) {
            return;
        }
        if (option.onceLocation || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
