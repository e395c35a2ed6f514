/*
 * Records the will video as a live stream while showing the will's questions. initView asks for
 * the location. locSuccess with tag initView then sets up the camera and the stream sender and
 * loads the questions. A later tap on record asks for the location again with tag start, which
 * registers a stream name and connects. The sender listener then starts the stream, the question
 * display and the timer. Ending is allowed only on the last question, after which the name and the
 * will's extras go on to DyingDataActivity.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.daltelix.certify.bean.QuestionBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityDyingVideoBinding;
import com.daltelix.certify.http.Api;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.garbeto.sopcastsdk.camera.CameraListener;
import com.garbeto.sopcastsdk.configuration.VideoConfiguration;
import com.garbeto.sopcastsdk.stream.packer.rtmp.RtmpPacker;
import com.garbeto.sopcastsdk.stream.sender.rtmp.RtmpSender;
import com.garbeto.sopcastsdk.utils.SopCastLog;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 遗嘱视频：the testator answers the will questions one by one on camera; the video is pushed to
 * the recording server under videoName, which DyingDataActivity then submits with the materials.
 * Started with from 1 (录像遗嘱) or from 2 (自书遗嘱, for a result).
 */
public class DyingVideoActivity extends BaseLocActivity {
    private ActivityDyingVideoBinding binding;
    /**
     * Read once in initView with 1 as the default; it only decides in stopRecord whether this
     * screen closes or waits for a result.
     */
    private int from;
    /**
     * Made anew for every connection attempt in startVideo, so a retry after a failure records
     * under a fresh name.
     */
    private String videoName;
    /**
     * True from onConnected until stopRecord or resetRecord; it blocks closing the screen and
     * gates the timer ticks, the next-question button and the end check.
     */
    private boolean isRecording;
    private VideoConfiguration mVideoConfiguration;
    private RtmpSender mRtmpSender;
    /**
     * The current video bit rate; it is reset to the configured maximum on each connection and
     * moved by onNetGood and onNetBad.
     */
    private int mCurrentBps;
    private List<QuestionBean> questions = new ArrayList<>();
    /**
     * Index into questions of the one on screen, reset to 0 on each connection.
     */
    private int questionIndex = 0;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Elapsed seconds, reset to 0 in statTime and raised once per timer tick.
     */
    private int time = 0;
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    private final int MSG_TIME = 122301;
    /**
     * The timer thread only posts MSG_TIME, and this handler does the counting and the text update
     * on the main thread, where views may be changed. For time 75 the text reads 录制时长 01:15.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TIME) {
                time++;
                binding.tvTimeBack.setText("录制时长 " + decimalFormat.format(time / 60) + ":" + decimalFormat.format(time % 60));
            }
        }
    };

    private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
            // The recording state begins only once the RTMP connection is up; from here camera
            // frames are pushed and question 1 is shown.
            binding.liveView.start();
            mCurrentBps = mVideoConfiguration.maxBps;
            isRecording = true;
            binding.btnRecord.setText("结束录制");
            questionIndex = 0;
            showQuestion();
            statTime();
            ToastUtil.showShort(mContext, "开始录制，请按提示逐题回答");
        }

        @Override
        public void onDisConnected() {
            // Both failure paths end the attempt the same way, and the user has to start again,
            // which registers a new name.
            resetRecord("网络已断开，录制失败，请重新录制");
        }

        @Override
        public void onPublishFail() {
            resetRecord("数据上传失败，请重新录制");
        }

        @Override
        public void onNetGood() {
            // Raises the rate by 50 on a good network, never above maxBps, and keeps mCurrentBps
            // unchanged if the view rejects the new rate. From 2500 it goes to 2550; at 2600 it
            // stays.
            if (mCurrentBps + 50 <= mVideoConfiguration.maxBps && binding.liveView.setVideoBps(mCurrentBps + 50)) {
                mCurrentBps += 50;
            }
        }

        @Override
        public void onNetBad() {
            // Drops the rate by 100 on a bad network, never below minBps. With the 1300 to 2600
            // range from initLiveView, a rate of 1350 stays because 1250 would be under the
            // minimum.
            if (mCurrentBps - 100 >= mVideoConfiguration.minBps && binding.liveView.setVideoBps(mCurrentBps - 100)) {
                mCurrentBps -= 100;
            }
        }
    };

    @Override
    protected View attachLayout() {
        binding = ActivityDyingVideoBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent(getIntent().getStringExtra("title"));
        from = getIntent().getIntExtra("from", 1);
        binding.btnRecord.setText("开始录制");
        binding.tvNext.setText("下一题");
        binding.llNext.setVisibility(View.GONE);
        binding.tvQuestion.setText("请遗嘱人正对镜头，点击开始录制后按提示逐题回答");
        // The preview and the questions need the location first; without it the screen closes.
        startLoc("initView");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                // The toolbar icon is refused while recording, as onKeyDown does for the hardware
                // back key.
                if (isRecording) {
                    ToastUtil.showShort(mContext, "正在录制，关闭页面前请先结束录制！");
                } else {
                    finish();
                }
            }
        });

        binding.btnChange.setOnClickListener(v -> binding.liveView.switchCamera());

        binding.btnRecord.setOnClickListener(v -> {
            if (isRecording) {
                // Every question has to be put on record before the video may end.
                if (questionIndex < questions.size() - 1) {
                    ToastUtil.showShort(mContext, "请回答完全部问题后再结束录制！");
                } else {
                    stopRecord();
                }
            } else if (questions.isEmpty()) {
                // With no questions yet, a tap fetches them again instead of starting, because
                // showQuestion needs at least one question.
                ToastUtil.showShort(mContext, "遗嘱问题获取中，请稍后再试");
                getQuestions();
            } else {
                // The location is refreshed before each start, and locSuccess with tag start then
                // calls startVideo.
                startLoc("start");
            }
        });

        binding.tvNext.setOnClickListener(v -> {
            // Advances only while recording and never past the last index. With 5 questions the
            // index goes from 0 to 4, and at 4 showQuestion hides this button.
            if (isRecording && questionIndex < questions.size() - 1) {
                questionIndex++;
                showQuestion();
            }
        });
    }

    @Override
    protected void locSuccess(String tag) {
        if (tag.equals("initView")) {
            // Shows the coordinates saved under lon and lat.
            binding.tvAddress.setText("当前经纬度(" + SPUtils.get("lon", "") + "," + SPUtils.get("lat", "") + ")");
            initLiveView();
            getQuestions();
        } else if (tag.equals("start")) {
            startVideo();
        }
    }

    @Override
    protected void locFail(String tag) {
        // Without a location at entry the screen closes; a failed location on start only leaves
        // the screen idle.
        if (tag.equals("initView")) {
            finish();
        }
    }

    /**
     * Connects the camera, encoder settings, packer and sender to the live view; startVideo relies
     * on mRtmpSender being set here.
     */
    private void initLiveView() {
        SopCastLog.isOpen(true);
        binding.liveView.init();
        binding.liveView.setCameraOpenListener(new CameraListener() {
            @Override
            public void onOpenSuccess() {
            }

            @Override
            public void onOpenFail(int error) {
                ToastUtil.showShort(mContext, "摄像头开启失败");
            }

            @Override
            public void onCameraChange() {
            }
        });
        // Frames of 720x1280, with the bit rate kept between 1300 and 2600 by the network
        // callbacks.
        mVideoConfiguration = new VideoConfiguration.Builder()
                .setSize(720, 1280)
                .setBps(1300, 2600)
                .build();
        binding.liveView.setVideoConfiguration(mVideoConfiguration);

        RtmpPacker packer = new RtmpPacker();
        packer.initAudioParams(44100, 16, false);
        binding.liveView.setPacker(packer);

        // The sender's video and audio parameters repeat those given to the configuration and the
        // packer, so both describe the same stream.
        mRtmpSender = new RtmpSender();
        mRtmpSender.setVideoParams(720, 1280);
        mRtmpSender.setAudioParams(44100, 16, false);
        mRtmpSender.setSenderListener(mSenderListener);
        binding.liveView.setSender(mRtmpSender);
    }

    private void getQuestions() {
        HashMap<String, Object> map = new HashMap<>();
        // willId is 0 when the extra is missing.
        map.put("willId", getIntent().getIntExtra("willId", 0));
        RetrofitService.getRetrofit().getQuestionRequest(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT<List<QuestionBean>>>() {
            @Override
            public void onResponse(Call<RespBeanT<List<QuestionBean>>> call, Response<RespBeanT<List<QuestionBean>>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        if (response.body().getData() != null) {
                            // A null data field keeps the previous list. An empty list leaves
                            // questions empty, so the record button keeps fetching again.
                            questions = response.body().getData();
                        }
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<List<QuestionBean>>> call, Throwable t) {
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    /**
     * Registers the stream name with the server, then connects; recording starts in onConnected.
     */
    private void startVideo() {
        // For userId 42 this gives 42_17_ followed by the current epoch seconds, so two attempts
        // in the same second share a name.
        videoName = SPUtils.get("userId", 0) + "_17_" + System.currentTimeMillis() / 1000;
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoName", videoName);
        map.put("videoInfo", "will");
        show("连接中...", false);
        RetrofitService.getRetrofit().submitPhoneInfo(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // Connects only after the server accepted the registration; success or
                        // failure arrives in mSenderListener.
                        mRtmpSender.setAddress(Api.URL_RTMP + videoName + "?key=YOUR_STREAM_KEY");
                        mRtmpSender.connect();
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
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
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    private void showQuestion() {
        // Numbers the question from 1, so index 2 of 5 reads 问题3/5.
        binding.tvQuestion.setText("问题" + (questionIndex + 1) + "/" + questions.size() + "：" + questions.get(questionIndex).getQuestion());
        // The next button stays until the last question is on screen.
        binding.llNext.setVisibility(questionIndex < questions.size() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Stops the stream and the timer and restores the idle button without leaving the screen;
     * questionIndex is reset on the next connection.
     */
    private void resetRecord(String msg) {
        ToastUtil.showShort(mContext, msg);
        binding.liveView.stop();
        isRecording = false;
        stopTime();
        binding.btnRecord.setText("开始录制");
        binding.llNext.setVisibility(View.GONE);
    }

    /**
     * Ends the video and passes its name on with the will's extras; from 2 waits for the
     * materials screen so the 10101 result goes back to the signing screen.
     */
    private void stopRecord() {
        // Unlike resetRecord, this leaves llNext alone, since the index is already on the last
        // question, where it is hidden.
        binding.liveView.stop();
        isRecording = false;
        stopTime();
        binding.btnRecord.setText("开始录制");
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putInt("willId", getIntent().getIntExtra("willId", 0));
        bundle.putString("videoName", videoName);
        bundle.putString("peopleName", getIntent().getStringExtra("peopleName"));
        if (from == 1) {
            startActivity(DyingDataActivity.class, bundle);
            finish();
        } else {
            startActivityForResult(DyingDataActivity.class, bundle, 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the materials screen, leaves this screen open
        // for another recording.
        if (requestCode == 1001 && resultCode == 10101) {
            setResult(10101, new Intent());
            finish();
        }
    }

    private void statTime() {
        time = 0;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // A tick that fires after recording ended posts nothing, so the count does not run
                // past the stop.
                if (isRecording) {
                    handler.sendEmptyMessage(MSG_TIME);
                }
            }
        };
        // The first tick comes one second after the start, then one per second.
        timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    /**
     * The null checks make repeated calls harmless, as when stopRecord or resetRecord is followed
     * by onDestroy.
     */
    private void stopTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera preview follows the visible lifecycle: resumed in onStart and paused in
        // onStop.
        binding.liveView.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.liveView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTime();
        // The timer is stopped first, so no tick reaches the handler after teardown; then the
        // stream is stopped and the view's resources are freed.
        binding.liveView.stop();
        binding.liveView.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isRecording) {
            ToastUtil.showShort(mContext, "正在录制，关闭页面前请先结束录制！");
            // Skipping super keeps the default back handling from closing the screen while
            // recording.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
