/*
 * Receives the WeChat Pay result that the WeChat SDK delivers here, shows a toast for the outcome,
 * and on success opens a follow-up screen chosen by a stored payment kind. onCreate and
 * onNewIntent both pass the current intent to the IWXAPI, which calls back onResp on this handler.
 * onResp always ends with finish(), so the activity lasts for one result. A successful payment
 * also refreshes the cached user profile asynchronously through Retrofit.
 */
package com.daltelix.certify.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.my.RealNameVerifyFaceActivity;
import com.daltelix.certify.ui.activity.other.OutVerifyFaceActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() matching the newest delivery, since a reused instance would
        // otherwise still report the first intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        // errCode 0 is success and -2 is cancellation; -1 and every unlisted code show the same
        // failure toast.
        if (resp.errCode == 0){
            // 支付成功
            int type = SPUtils.get("ptype", 0);
            // Both keys default to 0, so a 'ptype' of 0 or above 5 matches no branch below, yet
            // the profile is still refreshed.
            int bussinessType =  SPUtils.get("type", 0);
            // Success handling runs only when getType() is 5; any other type with errCode 0 goes
            // straight to finish() with no toast and no refresh.
            if (resp.getType() == 5){
                ToastUtil.showShort(this, resp.errStr);
                // 支付成功跳转，区分哪边支付
                if (type == 1){
                // 如果是外网认证支付并且支付成功，进入人脸认证页面
                    Bundle b = new Bundle();
                    b.putInt("uType", 4);
                    b.putInt("payType",1);// 认证支付
                    startActivity(OutVerifyFaceActivity.class,b);
                }else if (type == 2){
                // 服务支付 更新个人服务状态
                    SPUtils.put("userOpen",true);
                    ToastUtil.showShort(this, "服务开通成功");
                }else if (type == 3){
                    // 续费支付，下面统一刷新用户资料
                }else if (type == 4){
                    // 如果是外网认证，并且是年费，进入人脸认证
                    Bundle b = new Bundle();
                    // Unlike types 1 and 5, this face screen gets the stored 'type' value as uType
                    // instead of a fixed one.
                    b.putInt("uType", bussinessType);
                    b.putInt("payType",2);// 年费支付
                    startActivity(RealNameVerifyFaceActivity.class,b);
                }else if (type == 5){
                    Bundle b = new Bundle();
                    b.putInt("uType", 3);
                    b.putInt("payType",2);// 年费支付
                    startActivity(RealNameVerifyFaceActivity.class, b);
                }
                // Runs after every branch, so type 3 relies on this call alone.
                updateuserinfo(); // 更新资料
            }
        }else if (resp.errCode == -1){
            ToastUtil.showShort(this,"支付失败");
        }else if (resp.errCode == -2){
            ToastUtil.showShort(this,"用户已取消");
        }else{
            ToastUtil.showShort(this,"支付失败");
        }
        // Runs before the asynchronous refresh returns, and the callback still uses this activity
        // as its toast context.
        finish();

    }
    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
    private void updateuserinfo(){
        RetrofitService.getRetrofit().getUserInfo(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<UserBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<UserBean>> call, Response<RespBeanT<UserBean>> response) {
                // Only a non-null body whose code equals the success code replaces the saved
                // UserBean; any other response leaves the cache unchanged without notice.
                if (response.body() != null && response.body().getCode() == Constant.RespMsg.Success.code){
                    SPUtils.saveUserBean(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<UserBean>> call, Throwable t) {
                // Network or conversion failures appear only as a toast of the throwable's text.
                ToastUtil.showShort(WXPayEntryActivity.this, t.toString());
            }
        });
    }

}
