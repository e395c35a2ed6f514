/*
 * Runs a cloud audio-recording screen: a tap asks for confirmation, then starts location through
 * the base activity, and on success registers a generated recording name with the server before
 * starting AudioService with that name. Recording state is tracked by isGoing together with
 * AudioService's static isStarted flag. The screen switches to recording, or shows a wait and
 * closes, only when a "start" or "stop" message arrives through the MyBroadcast receiver
 * registered for the UPDATE action. While recording, a self-rescheduling runnable on the main
 * handler shows the time elapsed since startTime. The record button is disabled on each tap and
 * re-enabled when that attempt ends, so overlapping taps cannot start two sessions.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.broadcast.MyBroadcast;
import com.daltelix.certify.broadcast.OnUpdateUI;
import com.daltelix.certify.databinding.ActivityPushAudioBinding;
import com.daltelix.certify.http.Api;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.service.AudioService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.utils.TimeUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushAudioActivity extends BaseLocActivity {
    /**
     * Broadcast action the receiver is registered for; a sender must use this same action string
     * for updateUI to be called.
     */
    public static final String FLAG = "UPDATE";
    private ActivityPushAudioBinding binding;
    MyBroadcast myBroadcast;
    private String url = Api.URL_RTMP;
    /**
     * Set when the "start" message arrives; the timer subtracts it from the current clock on each
     * tick.
     */
    private long startTime;
    private boolean isGoing = false;//判断是否正在推流，避免多次点击
    Handler handler = new Handler();
    /**
     * Schedules its next tick before updating the text, so removeCallbacks stops the loop whether
     * it runs from the handler or is called directly.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);// 设置延迟时间，此处是1秒
            long now = System.currentTimeMillis() ;
            long diff = now - startTime;
            binding.tvTime.setText(TimeUtils.long2String(diff));
        }
    };
    private String videoName = "";

    @Override
    protected View attachLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ActivityPushAudioBinding.inflate(layoutInflater);
        return binding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("云录音取证");
        // The receiver is registered here and unregistered in onDestroy, so the two must stay
        // paired.
        myBroadcast = new MyBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(FLAG); //只有持有相同的action的接受者才能接收此广播
        registerReceiver(myBroadcast, filter);
        myBroadcast.SetOnUpdateUI(new OnUpdateUI() {
            @Override
            public void updateUI(String msg) {
                if (msg.equals("stop")) {
                    if (AudioService.isStarted) {
                        isGoing = false;
                        if (AudioService.isStarted) {
                            stopService(new Intent(PushAudioActivity.this, AudioService.class));
                        }
                    }
                    // Stops the elapsed-time loop before the 1000*5 = 5000 ms wait that closes the
                    // screen.
                    handler.removeCallbacks(runnable);
                    show("数据处理中...", false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            finish();
                        }
                    }, 1000*5);// 设置延迟时间，此处是5秒
                    // Re-enables the button that the stop tap disabled; the tap branch itself
                    // leaves it off until this message arrives.
                    binding.ivAudio.setClickable(true);
                } else if (msg.equals("start")) {
                    ToastUtil.showShort(mContext, "开始录音！");
                    // isGoing becomes true only here, after the service reports start, not when
                    // the user taps.
                    isGoing = true;
                    dismiss();
                    binding.ivAudio.setImageResource(R.mipmap.record_stop);
                    startTime = System.currentTimeMillis();
                    // Called directly so the time shows at once instead of after the first
                    // one-second delay.
                    runnable.run();
                    binding.ivAudio.setClickable(true);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        binding.ivAudio.setOnClickListener(view -> {

            // Disabled before any async step; the cancel, location-failure, request-failure and
            // broadcast paths turn it back on.
            binding.ivAudio.setClickable(false);
            if (isGoing) {
                binding.ivAudio.setImageResource(R.mipmap.record_bottomdown);
                if (AudioService.isStarted) {
                    stopService(new Intent(PushAudioActivity.this, AudioService.class));
                }
                isGoing = false;
                handler.removeCallbacks(runnable);
            } else {
                // Starting takes the chain of confirm dialog, then location, then server request,
                // then service start.
                initRtmpAddressDialog();
            }
        });
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                // While recording, the toolbar back button only shows a toast and leaves the
                // screen open.
                if (isGoing) {
                    ToastUtil.showShort(mContext, "正在录音，关闭页面前请先停止录音！");
                } else {
                    finish();
                }
            }
        });
    }

    private void showNoneTip() {
        DialogUtils.showOneButton(getSupportFragmentManager(), "提示", "网络中断，请检查网络设置", "知道了", false, false, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {

            }

            @Override
            public void clickNo() {

            }
        });
    }

    @Override
    protected void locSuccess(String address) {
        // Base-class hook for a successful location; here it moves on to registering the recording
        // with the server.
        startAudeo();
    }

    @Override
    protected void locFail(String address) {
        ToastUtil.showShort(mContext, "定位失败，请稍后再试");
        // Ends this start attempt, so the user can tap again.
        binding.ivAudio.setClickable(true);
    }

    private void initRtmpAddressDialog() {

        DialogUtils.showTwoButton(getSupportFragmentManager(), "提示", "是否已经准备开始录音取证?", "确定", "取消", false, false, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                // The address argument is null here; only the callback result is used to continue.
                startLoc(null);
            }

            @Override
            public void clickNo() {
                binding.ivAudio.setClickable(true);
            }
        });
    }

    private void startAudeo() {
        // Name is the stored user id, "_2_" and the current time in whole seconds, e.g. user 42 at
        // 1000000 ms gives "42_2_1000".
        videoName = SPUtils.get("userId", 0) + "_2_" + System.currentTimeMillis() / 1000;
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("videoName", videoName + "");
        // Fixed tag sent with every audio recording request.
        maps.put("videoInfo", "radio");//视频的其他信息
        show("加载中...", false);
        RetrofitService.getRetrofit().submitPhoneInfo(RetrofitService.createBodyByToken(maps))
                .enqueue(new Callback<RespBeanT>() {
                    @Override
                    public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                        // Error and failure paths make the button clickable again; on success it
                        // stays off until the service broadcasts.
                        dismiss();
                        binding.ivAudio.setClickable(response.body() == null || response.body().getCode() != Constant.RespMsg.Success.code);
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                if (TextUtils.isEmpty(url + videoName + "?key=YOUR_STREAM_KEY")) {
                                    ToastUtil.showShort(PushAudioActivity.this, "网络地址异常，清检查后再试!");
                                } else {
                                    startRcode();
                                }
                            } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                // This response code sends the user to login, with the server's
                                // description shown.
                                OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                            } else {
                                ToastUtil.showShort(mContext, response.body().getDes());
                            }
                        } else {
                            ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<RespBeanT> call, Throwable t) {
                        dismiss();
                        binding.ivAudio.setClickable(true);
                        ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                    }
                });
    }

    private void startRcode() {
        Intent intent = new Intent(this, AudioService.class);
        intent.putExtra("videoName", videoName);
        // From API 26 a service meant to run in the foreground must be started with
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isGoing) {
                ToastUtil.showShort(mContext, "正在录音，关闭页面前请先停止录音！");
                // Returns without calling super, so the back press is not passed on and the
                // activity stays open while recording.
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initView.
        unregisterReceiver(myBroadcast);
        // Stops a still-running service so recording does not continue after this screen is
        // destroyed.
        if (AudioService.isStarted) {
            stopService(new Intent(PushAudioActivity.this, AudioService.class));
        }

    }
}
