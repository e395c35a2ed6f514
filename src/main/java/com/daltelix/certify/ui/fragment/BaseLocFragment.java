/*
 * Base for lazy fragments that need a one-shot location fix. startLoc starts LocalUtil with a
 * listener. A result with error code 0 stores longitude and latitude, saves device info and calls
 * locSuccess. A null or erroneous result shows a one-button dialog whose confirm calls locFail.
 * The from string is passed unchanged to either hook, so a subclass can tell which request
 * finished.
 */
package com.daltelix.certify.ui.fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.daltelix.certify.utils.DeviceUtil;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.LocalUtil;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.ui.BaseLazyFragment;

public abstract class BaseLocFragment extends BaseLazyFragment {
    public void startLoc(String from){
        LocalUtil localUtil = new LocalUtil(mContext);
        localUtil.startLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // dismiss() runs before any branch, so it happens on success, error and null
                // results alike.
                dismiss();
                if(amapLocation!=null){
                    // stopLocation is called in every branch, so updates stop after the first
                    // callback.
                    if(amapLocation.getErrorCode()==0){
                        SPUtils.put("lon", amapLocation.getLongitude());
                        SPUtils.put("lat", amapLocation.getLatitude());
                        DeviceUtil.saveDeviceInfo(getContext());
                        localUtil.stopLocation();
                        locSuccess(from);
                    }else {
                        localUtil.stopLocation();
                        showFail(from);
                    }
                }else {
                    localUtil.stopLocation();
                    showFail(from);
                }
            }
        });
    }
    protected void showFail(String from){
        // locFail runs only after the user confirms the dialog; the second button's callback does
        // nothing.
        DialogUtils.showOneButton(getFragmentManager(), "提示", "定位失败，请确定已开启定位权限和定位服务！", "确定", false, false, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                locFail(from);
            }

            @Override
            public void clickNo() {
            }
        });
    }
    protected abstract void locSuccess(String from);
    protected abstract void locFail(String from);
}
