/*
 * Runs a live camera recording session that streams video over RTMP while a background capture
 * service saves screen images. On stop, it checks those images against the hashes recorded by that
 * service, zips them and uploads the archive. Starting takes several steps across callbacks: the
 * record button checks the overlay permission and calls the screen controller's init. A result for
 * request code 101 stores the consent in the service intent and requests a location. A location
 * success registers a video name with the server and connects the sender. Once connected, the live
 * view starts, and its start listener launches the capture service. The sender listener, the timer
 * and the stop branch of the record button all share the isRecording, time and videoName state.
 */
package com.daltelix.certify.ui.activity.proof;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityPushVideoBinding;
import com.daltelix.certify.http.Api;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.push.MultiToggleImageButton;
import com.daltelix.certify.service.CutScreenService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.daltelix.certify.utils.Sha256;
import com.daltelix.certify.utils.ZipUtils;
import com.garbeto.sopcastsdk.camera.CameraListener;
import com.garbeto.sopcastsdk.configuration.CameraConfiguration;
import com.garbeto.sopcastsdk.configuration.VideoConfiguration;
import com.garbeto.sopcastsdk.controller.screen.ScreenController;
import com.garbeto.sopcastsdk.entity.Watermark;
import com.garbeto.sopcastsdk.stream.packer.rtmp.RtmpPacker;
import com.garbeto.sopcastsdk.stream.sender.rtmp.RtmpSender;
import com.garbeto.sopcastsdk.ui.CameraLivingView;
import com.garbeto.sopcastsdk.utils.SopCastLog;
import com.garbeto.sopcastsdk.video.effect.GrayEffect;
import com.garbeto.sopcastsdk.video.effect.NullEffect;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.ToastUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rebuilds the streaming pipeline once in initData: camera configuration, video configuration,
 * watermark, packer and sender. Per-session state is then reset by the stop branch of the record
 * button and by onDisConnected.
 */
public class PushVideoActivity extends BaseLocActivity {
    private String url = Api.URL_RTMP;
    private DecimalFormat decimalFormat;
    private ActivityPushVideoBinding binding;
    private VideoConfiguration mVideoConfiguration;
    /**
     * True from a successful session registration until stop, disconnect or publish failure. It
     * gates the timer ticks, the back key and which branch the record button takes.
     */
    private boolean isRecording;
    /**
     * Built as userId_1_epochSeconds in startVideo. It names the capture folder, the zip archive
     * and the RTMP stream path, so all three stay linked for one session.
     */
    private String videoName;
    /**
     * Path of the archive uploaded after stop. It is set in startVideo, so it is only meaningful
     * after a session has been registered.
     */
    private String zipPath;
    protected MaterialDialog dialog;
    /**
     * Built only in onActivityResult after screen-capture consent. It carries that consent to the
     * capture service, which startSuccess launches.
     */
    private Intent service;

    private int width = 720;
    private int height = 1280;
    private int minBps = 3200;
    private int maxBps = 6400;
    private GrayEffect mGrayEffect;
    private boolean isGray;
    private boolean isMute;
    private NullEffect mNullEffect;
    private int mCurrentBps;
    private EditText mAddressET;

    /**
     * Reacts to RTMP connection events. Every state change for a session begins here: the live
     * view is started on connect and torn down on disconnect.
     */
    private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
            // The live view only starts pushing frames after the RTMP connection exists. Until
            // then the progress indicator stays visible.
            binding.progressConnecting.setVisibility(View.GONE);
            binding.liveView.start();
            // Each new connection restarts adaptive bitrate from the configured maximum. onNetBad
            // then steps it down from there.
            mCurrentBps = mVideoConfiguration.maxBps;
        }

        @Override
        public void onDisConnected() {
            // Mirrors the manual stop path: it resets the button, stops the live view, image
            // reader, capture service and timer, and zeroes the elapsed seconds. No upload is
            // attempted here.
            binding.progressConnecting.setVisibility(View.GONE);
            Toast.makeText(PushVideoActivity.this, "网络已断开 连接失败", Toast.LENGTH_SHORT).show();
            binding.btnRecord.setImageResource(R.mipmap.ic_record_start);
            binding.liveView.stop();
            isRecording = false;
            ScreenController.getInstance().stopImageReader();
            stopService(new Intent(mContext, CutScreenService.class));
            stopTime();
            time = 0;

            showNoNet();
        }

        private void showNoNet() {
            alertDialog = new AlertDialog.Builder(PushVideoActivity.this)
                    .setTitle("提示")
                    .setMessage("网络中断，请检查网络设置")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .show();

        }

        // Only the progress indicator, the button icon and the flag are reset here. The timer,
        // live view and capture service are left as they are.
        @Override
        public void onPublishFail() {
            binding.progressConnecting.setVisibility(View.GONE);
            Toast.makeText(PushVideoActivity.this, "数据上传失败", Toast.LENGTH_SHORT).show();
            binding.btnRecord.setImageResource(R.mipmap.ic_record_start);
            isRecording = false;
        }

        @Override
        public void onNetGood() {
            // Raises the bitrate by 50 while that stays within maxBps. With max 6400, current 6350
            // rises to 6400, but 6400 stays unchanged because 6450 exceeds the cap. mCurrentBps
            // changes only when the live view accepts the new value.
            if (mCurrentBps + 50 <= mVideoConfiguration.maxBps) {
                SopCastLog.d(TAG, "BPS_CHANGE good up 50");
                int bps = mCurrentBps + 50;
                boolean setSucceed = binding.liveView.setVideoBps(bps);
                if (setSucceed) {
                    mCurrentBps = bps;
                }
            } else {
                SopCastLog.d(TAG, "BPS_CHANGE good good good");
            }
            SopCastLog.d(TAG, "Current Bps: " + mCurrentBps);
        }

        @Override
        public void onNetBad() {
            // Lowers the bitrate by 100 but never below minBps. With min 3200, current 3300 drops
            // to 3200, while 3250 stays because 3150 would fall below the floor.
            if (mCurrentBps - 100 >= mVideoConfiguration.minBps) {
                SopCastLog.d(TAG, "BPS_CHANGE bad down 100");
                int bps = mCurrentBps - 100;
                if (binding.liveView != null) {
                    boolean setSucceed = binding.liveView.setVideoBps(bps);
                    if (setSucceed) {
                        mCurrentBps = bps;
                    }
                }
            } else {
                SopCastLog.d(TAG, "BPS_CHANGE bad down 100");
            }
            SopCastLog.d(TAG, "Current Bps: " + mCurrentBps);
        }
    };

    private RtmpSender mRtmpSender;
    private GestureDetector mGestureDetector;
    private Dialog mUploadDialog;

    @Override
    protected View attachLayout() {
        // The inflater comes from mContext, which the base class supplies. The binding root
        // becomes the activity's content view.
        binding = ActivityPushVideoBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The dialog cannot be closed by touching outside it, so a processing state cannot be
        // dismissed by accident.
        dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.cancelOnTouchOutside(false);
    }

    @Override
    protected void initData() {
        // The effects must exist before the render toggle can be pressed. Listeners only touch the
        // live view when an event fires, so initialising the live view last is enough.
        initEffects();
        initListeners();
        initLiveView();
    }

    private void initEffects() {
        mGrayEffect = new GrayEffect(this);
        mNullEffect = new NullEffect(this);
    }

    private void initListeners() {

        binding.recordMicButton.setOnStateChangeListener(new MultiToggleImageButton.OnStateChangeListener() {
            @Override
            public void stateChanged(View view, int state) {
                // Flips the local flag on every state change and ignores the button's reported
                // state, so mute follows the number of presses, not the button's state.
                isMute = !isMute;
                binding.liveView.mute(isMute);
            }
        });

        binding.cameraFlashButton.setOnStateChangeListener(new MultiToggleImageButton.OnStateChangeListener() {
            @Override
            public void stateChanged(View view, int state) {
                binding.liveView.switchTorch();
            }
        });

        binding.cameraSwitchButton.setOnStateChangeListener(new MultiToggleImageButton.OnStateChangeListener() {
            @Override
            public void stateChanged(View view, int state) {
                binding.liveView.switchCamera();
            }
        });

        binding.cameraRenderButton.setOnStateChangeListener(new MultiToggleImageButton.OnStateChangeListener() {
            @Override
            public void stateChanged(View view, int state) {
                // Alternates between the gray effect and the no-op effect. isGray records which
                // one is applied, since the live view is never queried.
                if (isGray) {
                    binding.liveView.setEffect(mNullEffect);
                    isGray = false;
                } else {
                    binding.liveView.setEffect(mGrayEffect);
                    isGray = true;
                }
            }
        });

        binding.cameraFocusButton.setOnStateChangeListener(new MultiToggleImageButton.OnStateChangeListener() {
            @Override
            public void stateChanged(View view, int state) {
                binding.liveView.switchFocusMode();
            }
        });

        binding.btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop branch. It tears down capture and streaming, then either uploads the
                // capture folder for this videoName or, if the folder does not exist, just waits
                // and closes.
                if (isRecording) {
                    binding.progressConnecting.setVisibility(View.GONE);
                    Toast.makeText(PushVideoActivity.this, "外录取证停止", Toast.LENGTH_SHORT).show();
                    ScreenController.getInstance().stopImageReader();
                    stopService(new Intent(mContext, CutScreenService.class));
                    binding.btnRecord.setImageResource(R.mipmap.ic_record_start);
                    binding.ivBack.setVisibility(View.VISIBLE);
                    binding.liveView.stop();
                    isRecording = false;
                    stopTime();
                    time = 0;
                    //判断文件中是否已经有截屏时
                    if (FileUtils.isExist(Constant.pushVideoCut + File.separator + videoName)) {
                        checkHashImage(Constant.pushVideoCut + File.separator + videoName);
                    } else {
                        dataDuleWith();
                    }
                } else {
                    //1. 如果是6.0以上，如果没有浮窗权限，就申请浮窗权限，否则继续截屏
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(getActivity())) {
                            DialogUtils.showTwoButton(getSupportFragmentManager(), "权限申请", "截屏需要开启悬浮窗权限，请授权！", "去设置", "取消", false, false, new DialogUtils.DialogButtonClick() {
                                @Override
                                public void clickYes() {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                                    // Request code 2 is not handled in onActivityResult, so after
                                    // granting the permission the user has to press record again.
                                    startActivityForResult(intent, 2);
                                }

                                @Override
                                public void clickNo() {
                                }
                            });
                        } else {
                            //2. init ScreenController
                            ScreenController.getInstance().init(mActivity);
                        }
                    } else {
                        ScreenController.getInstance().init(mActivity);
                    }
                }
            }
        });

        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void dataDuleWith() {
        // Shows a progress message, then closes the activity after a fixed five-second delay,
        // whether or not anything is still pending.
        show("数据处理中...", false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                finish();
            }
        }, 5000);
    }

    private void startVideo() {
        String userId = String.valueOf(SPUtils.get("userId", 0));
        // For example, user 42 at epoch second 12345 gives "42_1_12345". SPUtils falls back to 0
        // when no userId is stored.
        videoName = userId + "_" + 1 + "_" + System.currentTimeMillis() / 1000;
        zipPath = Constant.pushVideoCut + File.separator + videoName + ".zip";
        HashMap<String, String> map = new HashMap<>();
        map.put("videoName", videoName + "");
        map.put("videoInfo", "video");
        // The server must accept the video name before any streaming starts. A TimeOut code sends
        // the user to login, and any other code shows the server's description.
        RetrofitService.getRetrofit().submitPhoneInfo(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                if (null != response.body()) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // The stream path ends with videoName, so the stream name on the server
                        // matches the archive and folder names.
                        String address = url + videoName + "?key=YOUR_STREAM_KEY";
                        if (TextUtils.isEmpty(address)) {
                            Toast.makeText(PushVideoActivity.this, "网络地址异常，清检查后再试!", Toast.LENGTH_SHORT).show();
                        } else {
                            mRtmpSender.setAddress(address);
                            binding.progressConnecting.setVisibility(View.VISIBLE);
                            binding.btnRecord.setImageResource(R.mipmap.ic_record_stop);
                            binding.ivBack.setVisibility(View.INVISIBLE);
                            mRtmpSender.connect();
                            // The flag is set as soon as the connection is requested, before
                            // onConnected fires. statTime sets it again as well.
                            isRecording = true;

                            binding.recordTime.setText("00:00");
                            statTime();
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
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    private void initLiveView() {
        //设置日志输出可见
        SopCastLog.isOpen(true);
        //初始化直播预览界面
        binding.liveView.init();
        //初始化摄像头
        CameraConfiguration.Builder cameraBuilder = new CameraConfiguration.Builder();
        // The camera is fixed to the back lens in landscape. Switching is left to the camera
        // switch button at runtime.
        cameraBuilder.setOrientation(CameraConfiguration.Orientation.LANDSCAPE)
                .setFacing(CameraConfiguration.Facing.BACK);
        CameraConfiguration cameraConfiguration = cameraBuilder.build();
        binding.liveView.setCameraConfiguration(cameraConfiguration);

        //初始化视频编码
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The 720x1280 field defaults are overwritten by the current display size. The sender is
        // given these same values below.
        width = dm.widthPixels;
        height = dm.heightPixels;

        // The launching intent must carry extras. Missing keys give 0, which then becomes both the
        // floor and the ceiling used by the bitrate callbacks.
        minBps = getIntent().getExtras().getInt("dMinBps", 0);
        maxBps = getIntent().getExtras().getInt("dMaxBps", 0);

        VideoConfiguration.Builder videoBuilder = new VideoConfiguration.Builder();
        videoBuilder.setSize(width, height);
        videoBuilder.setBps(minBps, maxBps);
        mVideoConfiguration = videoBuilder.build();
        binding.liveView.setVideoConfiguration(mVideoConfiguration);

        //添加水印
        Bitmap watermarkBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.watermark);
        Watermark watermark = new Watermark(watermarkBitmap, 202, 78, 4, 18, 18);
        binding.liveView.setWatermark(watermark);

        binding.liveView.setCameraOpenListener(new CameraListener() {
            @Override
            public void onOpenSuccess() {
            }

            @Override
            public void onOpenFail(int error) {
                Toast.makeText(PushVideoActivity.this, "打开摄像头失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCameraChange() {

            }
        });
        mGestureDetector = new GestureDetector(this, new GestureListener());
        // Touches are passed to the gesture detector only. Returning false leaves the event
        // unconsumed for the view.
        binding.liveView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mGestureDetector.onTouchEvent(motionEvent);
                return false;
            }
        });

        // The packer and the sender are given the same audio parameters (44100 Hz, 16-bit, not
        // stereo), so what they pack and what they send agree.
        RtmpPacker rtmpPacker = new RtmpPacker();
        rtmpPacker.initAudioParams(44100, 16, false);
        binding.liveView.setPacker(rtmpPacker);

        mRtmpSender = new RtmpSender();
        mRtmpSender.setVideoParams(width, height);
        mRtmpSender.setAudioParams(44100, 16, false);
        mRtmpSender.setSenderListener(mSenderListener);
        binding.liveView.setSender(mRtmpSender);

        // Fires after the live view starts following onConnected. It launches the capture service
        // only at that point, so images are taken only while streaming has actually begun.
        binding.liveView.setLivingStartListener(new CameraLivingView.LivingStartListener() {
            @Override
            public void startSuccess() {
                Toast.makeText(PushVideoActivity.this, "开始成功", Toast.LENGTH_SHORT).show();
                // Reuses the intent built in onActivityResult and adds the capture target path.
                // From Android O onward, a background-started service must be started as a
                // foreground service.
                service.putExtra("videoName", Constant.pushVideoCut + videoName);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(service);
                } else {
                    startService(service);
                }
            }

            @Override
            public void startError(int error) {
                Toast.makeText(PushVideoActivity.this, "开始视频取证失败", Toast.LENGTH_SHORT).show();
                binding.liveView.stop();
            }
        });
    }

    private AlertDialog alertDialog;

    /**
     * Sends the user to the airplane-mode settings screen so they can restore connectivity. Cancel
     * only closes the dialog.
     */
    private void showNoneTip() {
        alertDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("网络未连接，请检查网络设置")
                .setPositiveButton("好的,去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void locFail(String name) {
    }

    @Override
    protected void locSuccess(String name) {
        // Location success is the last gate before registering the session. locFail does nothing,
        // so recording never starts if the location lookup fails.
        startVideo();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes the camera preview whenever the activity becomes visible again, and resets the
        // on-screen timer text to 00:00.
        binding.liveView.resume();
        binding.recordTime.setText("00:00");
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFinishing();
    }


    /**
     * The timer ticks every second after an initial one-second delay. Ticks run on the Timer's own
     * thread, so each one posts a message to the main-thread handler instead of touching views
     * directly.
     */
    private void statTime() {
        isRecording = true;
        // stopTime cancels the timer and sets it to null, because a cancelled java.util.Timer
        // cannot schedule again. A fresh Timer is made per session.
        if (timer == null) {
            timer = new Timer();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isRecording) {
                    Message message = new Message();
                    message.what = MSG_TIME;
                    handler.sendMessage(message);
                }
            }
        };
        if (null != timer) {
            timer.scheduleAtFixedRate(timerTask, 1000, 1000);
        }
    }

    private final int MSG_TIME = 122301;
    /**
     * Created during field initialisation on the main thread, so its messages are handled there
     * and freshTime may update the TextView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TIME) {
                freshTime();
            }
        }
    };

    private int time = 0;

    private void freshTime() {
        time++;
        binding.recordTime.setText(formatTime(time));
    }

    /**
     * Formats as mm:ss and drops whole hours. For example, 3725 seconds gives 3725 % 3600 = 125,
     * 125 / 60 = 2 and 3725 % 60 = 5, so the text is "02:05".
     */
    private String formatTime(int time) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("00");
        }
        return decimalFormat.format(time % 3600 / 60) + ":" +
                decimalFormat.format(time % 60);
    }

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Also clears isRecording, so any tick already running posts no further messages.
     */
    private void stopTime() {
        isRecording = false;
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
    protected void onDestroy() {
        super.onDestroy();
        // Streaming and screen capture are stopped before the live view is released, whatever
        // state the session was in.
        ScreenController.getInstance().stopImageReader();
        binding.liveView.stop();
        binding.liveView.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 101 carries the screen-capture consent result. The result code and data are
        // forwarded to the capture service through the intent.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                //同意录取屏幕信息
                service = new Intent(this, CutScreenService.class);
                service.putExtra("from",true);
                service.putExtra("code", resultCode);
                service.putExtra("data", data);
                // Starting the location lookup continues the start sequence. Its success reaches
                // locSuccess, which calls startVideo.
                startLoc(null);
            } else {
                ToastUtil.showShort(this.mContext, "云摄像取证需要您同意录取您的屏幕信息才可继续使用！");
                // On refusal, the screen controller's state is reset to IDLE, so the next record
                // press can request consent again.
                ScreenController.state = ScreenController.State.IDLE;
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While recording, it returns before reaching super, so the default back action never
            // runs. The user has to stop recording first.
            if (isRecording) {
                ToastUtil.showShort(mContext, "正在摄像，关闭页面前请先停止摄像！");
                return false;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    private String firstNetType;
    private String netType;
    private boolean isNetInterrupt;

    private void initNetState() {
    }

    private void showState() {

    }


    private final int NET_CHANGE_RESULT = 1002;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == NET_CHANGE_RESULT) {
                showState();
            }
        }
    };

    private void checkHashImage(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        // An empty or unlistable folder returns straight away, with no progress message, no upload
        // and no finish.
        if (files == null || files.length == 0) return;
        boolean hashCheck = true;
        // Every image's SHA-256 must appear in the set recorded by the capture service. The first
        // one missing stops the loop and marks the whole folder as modified.
        for (File file1 : files) {
            if (!CutScreenService.imgHash.contains(Sha256.getSHA256StrJava(file1.getPath()))) {
                hashCheck = false;
                break;
            }
        }
        // Shown before both branches. Only the zip-failure path dismisses it here; on success the
        // upload callbacks dismiss it.
        show("上传截屏中...", false);
        if (hashCheck) {
            // The archive is created under the same videoName as the folder and the stream, at the
            // path fixed in startVideo.
            FileUtils.createFile(zipPath);
            //压缩图片
            try {
                ZipUtils.ZipFolder(path, zipPath);
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("videoName", videoName + ".zip");
                // The hash of the finished zip is DES-encrypted and then Base64-encoded for the
                // multipart upload. submitFile computes the same value again for the name
                // registration.
                dataMap.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(zipPath)));
                Map<String, File> fileMap = new HashMap<>();
                fileMap.put("zipFile", new File(zipPath));
                submitFile(dataMap, fileMap);

            } catch (Exception e) {
                // A zip failure and a hash mismatch both lead to showFailDialog, whose confirm
                // button runs the whole check again on the same folder.
                dismiss();
                showFailDialog("截图文件压缩失败，请确认是否重新压缩！", path);
            }
        } else {
            showFailDialog("截图hash校验不通过，图片已修改，是否重新校验！", path);
        }

    }

    /**
     * Confirm retries checkHashImage on the same path, and cancel closes the activity. There is no
     * limit on retries.
     */
    private void showFailDialog(String message, String path) {
        DialogUtils.showTwoButton(getSupportFragmentManager(), "提示", message, "确定", "取消",
                false, false, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {
                        checkHashImage(path);
                    }

                    @Override
                    public void clickNo() {
                        finish();
                    }
                });
    }

    /**
     * Uploads in two calls: first the zip name and hash, then, only if the server accepts them,
     * the multipart upload of the archive built from map and fileMap.
     */
    private void submitFile(HashMap map, Map<String, File> fileMap) {
        HashMap<String, String> nameMap = new HashMap<>();
        nameMap.put("zipName", videoName + ".zip");
        nameMap.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(zipPath)));
        RetrofitService.getRetrofit().savePushFileName(RetrofitService.createBodyByToken(nameMap)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (null != response.body()) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // Nested so the file only goes up after its name has been registered. A
                        // TimeOut code at either step sends the user to login.
                        RetrofitService.getRetrofit().savePushFile(RetrofitService.createMultipartBodyByToken(map, fileMap)).enqueue(new Callback<RespBeanT>() {
                            @Override
                            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                                dismiss();
                                if (null != response.body() && response.body().getCode() == Constant.RespMsg.Success.code) {
                                    // The zip is deleted only after a successful upload. On any
                                    // failure it stays on the device so it can be saved later.
                                    FileUtils.deleteFile(new File(zipPath));
                                    dataDuleWith();
                                } else if (null != response.body() && response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                    OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                                } else {
                                    // A failed upload shows a one-button notice whose confirm
                                    // closes the activity, leaving the files on the device.
                                    showSaveLater("证据文件存留在本机/Cunxin或子文件夹中”，可稍后保存！");
                                }
                            }

                            @Override
                            public void onFailure(Call<RespBeanT> call, Throwable t) {
                                dismiss();
                                showSaveLater("证据文件存留在本机/Cunxin或子文件夹中”，可稍后保存！");
                            }
                        });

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

    /**
     * The clickNo handler is empty, so the only way out of this one-button dialog is confirm,
     * which finishes the activity.
     */
    private void showSaveLater(String message) {
        DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", message
                , "确定", false, false, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {
                        finish();
                    }

                    @Override
                    public void clickNo() {

                    }
                });
    }

    /**
     * Handles flings on the preview and only shows a toast for the direction. No recording state
     * is changed.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A horizontal fling must cover more than 100 px and move faster than 200 px/s. For
            // example, moving from x=400 to x=250 at 300 px/s counts as a left swipe.
            if (e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 200) {
                Toast.makeText(PushVideoActivity.this, "向左滑动", Toast.LENGTH_SHORT).show();
            } else if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 200) {
                Toast.makeText(PushVideoActivity.this, "向右滑动", Toast.LENGTH_SHORT).show();
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
}
