/*
 * Requests one high-accuracy AMap location fix and hands it to a listener the caller supplies. The
 * client sits in a static field shared by all instances: startLocation builds it once, and
 * stopLocation stops and clears it.
 */
package com.daltelix.certify.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocalUtil {

    private static AMapLocationClient locationClient;
    private Context mContext;

    private AMapLocationClientOption locationOption = null;

    public LocalUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 获取定位信息
     */
    public void startLocation(AMapLocationListener mAMapLocationListener) {
        // Later calls before stopLocation reuse the existing client and its options, and only
        // replace the listener.
        if (locationClient == null) {
            //初始化定位
            locationClient = new AMapLocationClient(mContext);
            //获取参数设置对象
            locationOption = getDefaultOption();
            //设置定位参数
            locationClient.setLocationOption(locationOption);
        }

        // 设置定位监听
        locationClient.setLocationListener(mAMapLocationListener);

        // 启动定位
        locationClient.startLocation();

    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            // Clearing the field lets the next startLocation build a new client; calling stop when
            // no client exists does nothing.
            locationClient = null;
        }
    }


    /**
     * The protocol is set through a static method, so it applies to the whole library, not only to
     * this option object.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //可选，设置定位模式为高精度
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //可选，设置网络请求超时时间
        mOption.setHttpTimeOut(2000);

        //可选，设置是否单次定位
        mOption.setOnceLocation(true);

        //可选，设置是否等待设备wifi刷新
        mOption.setOnceLocationLatest(false);

        //可选，设置定位协议类型
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        //可选，设置是否开启wifi扫描
        mOption.setWifiScan(true);

        //可选，设置是否开启定位缓存机制
        mOption.setLocationCacheEnable(true);

        return mOption;
    }
}
