// Stand-in for the AMap location SDK (com.amap.api.location): the served SDK authenticates its key
// with its maker's server and stops locating without it. Receives one location result.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
