/*
 * Runs the launch screen: it requests location, audio, storage and camera permissions and, only
 * when every one is granted, creates a folder on external storage, saves device info and starts a
 * one-second countdown. When the countdown ends, a stored token leads to a server date request,
 * and the first ten characters of that date are compared with the stored login day. A match opens
 * MainActivity, while a missing token, a mismatch, a non-success code, a null body or a network
 * failure each open LoginActivity. Every navigation finishes this activity.
 */
package com.daltelix.certify.ui.activity.other;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.bean.NowDateBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityStartBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DeviceUtil;
import com.daltelix.certify.utils.SPUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartActivity extends BaseActivity {

    private ActivityStartBinding binding;
    private boolean isLogin = true;
    private boolean isLoc = true;
    /**
     * All six permissions are asked for in one request, and the flow only goes on when the whole
     * set is granted.
     */
    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    @Override
    protected View attachLayout() {
        // The binding is kept in a field so the other callbacks can reach the views.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        binding = ActivityStartBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance finishes at
        // once and cancels the countdown, so it never reaches the navigation in onFinish.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            if (myTimer != null) {
                myTimer.cancel();
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // mContext is set before the permission request because the toasts in the callbacks use
        // it.
        mContext = this;

        requestPermission(LOCATION);
    }

    private void requestPermission(String... permissions) {
        XXPermissions.with(mActivity)
                .permission(permissions)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // all is true only when every requested permission was granted. The folder
                        // is made and device info saved before the timer starts, so both are done
                        // before any navigation.
                        if (all) {
                            mkdir();
                            DeviceUtil.saveDeviceInfo(getApplication());
                            myTimer.start();
                        } else {
                            ToastUtil.showShort(mActivity, "继续使用需要这些权限哦");
                            XXPermissions.startPermissionActivity(mActivity);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        ToastUtil.showShort(mActivity, "继续使用需要这些权限哦");
                        XXPermissions.startPermissionActivity(mActivity);
                    }
                });
    }

    private void mkdir() {
        // The folder sits under the external storage root. It is only created after the storage
        // permissions are granted.
        String result = Environment.getExternalStorageDirectory().getPath() + File.separator + "/CunXin/";
        File file = new File(result);
        // mkdirs is tried once; if it fails the splash flow continues without the directory.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * The tick interval equals the total time, and onTick does nothing; only onFinish matters. The
     * timer is started solely from hasPermission.
     */
    private CountDownTimer myTimer = new CountDownTimer(1000, 1000) {
        public void onTick(long l) {
        }

        public void onFinish() {
            // The empty default means a device with no saved token skips the network call and goes
            // straight to login.
            if (!StringUtils.isNullOrEmpty(
                    SPUtils.get("token", ""))) {
                RetrofitService.getRetrofit()
                        .getNowDate(RetrofitService.createBodyByToken())
                        .enqueue(new Callback<RespBeanT<NowDateBean>>() {
                            @Override
                            public void onResponse(Call<RespBeanT<NowDateBean>> call, Response<RespBeanT<NowDateBean>> response) {
                                if (response.body() != null) {
                                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                        // Only the first ten characters of the server date are
                                        // compared with loginDay, so the date string must be at
                                        // least ten characters long for substring to succeed.
                                        if (response.body().getData().getNowDate().substring(0, 10)
                                                .equals(SPUtils.get("loginDay", ""))) {
                                            Bundle bundle = new Bundle();
                                            // The extra from=start is passed to MainActivity
                                            // together with the switch.
                                            bundle.putString("from", "start");
                                            startActivity(MainActivity.class, bundle);
                                            finish();
                                        } else {
                                            startActivity(LoginActivity.class);
                                            finish();
                                        }
                                    } else {
                                        // Any response code other than Success sends the user to
                                        // login.
                                        startActivity(LoginActivity.class);
                                        finish();
                                    }
                                } else {
                                    // When the body is null the user is shown a message and sent
                                    // to login.
                                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                                    startActivity(LoginActivity.class);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<RespBeanT<NowDateBean>> call, Throwable t) {
                                // A network or parse failure also falls back to login, with no
                                // message shown.
                                startActivity(LoginActivity.class);
                                finish();
                            }
                        });
            } else {
                startActivity(LoginActivity.class);
                finish();
            }
            // This runs as soon as the request is queued, before any response has arrived.
            isLogin = false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from starting another activity after this one is
        // destroyed.
        if (myTimer != null) {
            myTimer.cancel();
        }
    }


    @Override
    protected void initListener() {
    }

}
