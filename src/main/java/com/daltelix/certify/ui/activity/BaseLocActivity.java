/*
 * Gives activities a location step to run before an action. startLoc asks LocalUtil for a fix,
 * stores the coordinates and device info, then hands the caller's tag back through locSuccess. If
 * the fix fails, it shows a dialog whose button hands the tag to locFail instead. The tag is only
 * passed through, so subclasses use it to tell which action asked.
 */
package com.daltelix.certify.ui.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.daltelix.certify.utils.DeviceUtil;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.LocalUtil;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.ui.BaseActivity;

public abstract class BaseLocActivity extends BaseActivity {

    protected abstract void locSuccess(String from);

    protected abstract void locFail(String from);

    /**
     * Each call builds its own LocalUtil and stops it in the first callback, so one fix is taken
     * per call. A fix counts only when the location is non-null and its error code is 0.
     */
    public void startLoc(String from) {
        LocalUtil localUtil = new LocalUtil(mContext);
        localUtil.startLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        SPUtils.put("lon", aMapLocation.getLongitude());
                        SPUtils.put("lat", aMapLocation.getLatitude());
                        DeviceUtil.saveDeviceInfo(getApplication());
                        localUtil.stopLocation();
                        //成功
                        locSuccess(from);
                    } else {
                        //错误
                        localUtil.stopLocation();
                        showFail(from);
                    }
                } else {
                    //错误
                    localUtil.stopLocation();
                    showFail(from);
                }
            }
        });
    }

    protected void showFail(String from) {
        DialogUtils.showOneButton(getSupportFragmentManager(), "提示", "定位失败，请确定已开启定位权限和定位服务！", "确定", false, true, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                locFail(from);
            }

            @Override
            public void clickNo() {

            }
        });
    }
}
