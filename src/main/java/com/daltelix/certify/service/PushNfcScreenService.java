/*
 * Runs a foreground service that captures the screen through a media projection, encodes it
 * together with audio via a StreamController and publishes it to an RTMP address supplied in the
 * start intent. onStartCommand reads the capture consent, address, size and video name from the
 * intent, wires sender, packer and controllers, then connects; the sender listener starts encoding
 * on connection, shows a draggable floating window with an elapsed-time counter and a shutter
 * button, and steps the video bitrate up or down as the network is reported good or bad.
 * Screenshots taken from the window are saved under a folder per video name, and a Sha256 result
 * for each saved path is appended to a shared static list. Disconnection, publish failure and
 * onDestroy each stop the controller, the timer and the blinking icon and remove the window.
 */
package com.daltelix.certify.service;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltelix.certify.R;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.Sha256;
import com.garbeto.sopcastsdk.configuration.VideoConfiguration;
import com.garbeto.sopcastsdk.controller.StreamController;
import com.garbeto.sopcastsdk.controller.audio.NormalAudioController;
import com.garbeto.sopcastsdk.controller.screen.ScreenController;
import com.garbeto.sopcastsdk.stream.packer.rtmp.RtmpPacker;
import com.garbeto.sopcastsdk.stream.sender.rtmp.RtmpSender;
import com.garbeto.sopcastsdk.utils.SopCastLog;
import com.solsalin.baselibs.utils.Common;
import com.solsalin.baselibs.utils.ToastUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class PushNfcScreenService extends Service {
    private String notificationId = "nfcscreenserviceid";
    private String notificationName = "nfcscreenservicename";
    /**
     * Static, so other code can read it; set true in onCreate before any connection exists, set
     * true again on connect, and false on disconnect, publish failure and onDestroy.
     */
    public static boolean isStarted;
    private Context context;
    private int mResultCode;
    private MediaProjectionManager projectionManager;
    private MediaProjection mMediaProjection;
    private String address;
    private int mCurrentBps;
    private NotificationManager notificationManager;
    private Intent mResultData;
    private StreamController mStreamController;
    private VideoConfiguration mVideoConfiguration;
    /**
     * Value of time when the last screenshot succeeded; 0 means no button cooldown is pending.
     */
    private int clickTime = 0;
    /**
     * Seconds since the floating window appeared, advanced by freshTime on each timer tick.
     */
    private int time = 0;
    /**
     * Defaults only: onStartCommand overwrites width and height from the intent, using -1 when an
     * extra is absent.
     */
    private int height = 720;
    private int width = 1280;
    /**
     * Bitrate range given to VideoConfiguration.setBps; the adaptation in onNetGood and onNetBad
     * stays within the configuration's minBps and maxBps.
     */
    private int minBps = 3200;
    private int maxBps = 6400;
    String videoName;
    private TextView tvTime;
    private ImageView ivImg;
    private RtmpSender mRtmpSender;
    private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {
        @Override
        public void onConnecting() {
            ToastUtil.showShort(context, "正在连接");
        }

        @Override
        public void onConnected() {
            //开始编码推送
            mStreamController.start();
            // Adaptation starts at the top of the range, so good-network reports change nothing
            // until a bad report has lowered the rate.
            mCurrentBps = mVideoConfiguration.maxBps;
            isStarted = true;
            showFloatingWindow();
        }

        @Override
        public void onDisConnected() {
            isStarted = false;
            ToastUtil.showShort(context, "断开连接");
            mStreamController.stop();
            // displayView is nulled after removal so that onDestroy does not try to remove the
            // same view again.
            if (displayView != null) {
                windowManager.removeView(displayView);
                displayView = null;
            }
            stopTime();
            stopFlickerAnimation(ivImg);
        }

        @Override
        public void onPublishFail() {
            isStarted = false;
            ToastUtil.showShort(context, "上传数据失败");
            mStreamController.stop();
            if (displayView != null) {
                windowManager.removeView(displayView);
                displayView = null;
            }
            stopTime();
            stopFlickerAnimation(ivImg);
        }

        @Override
        public void onNetGood() {
            // Raises by 50 only if the result stays within maxBps: with max 6400, 6300 becomes
            // 6350, while 6400 stays, since 6450 exceeds the limit.
            if ((mCurrentBps + 50) <= mVideoConfiguration.maxBps) {
                SopCastLog.d("SopCast", "BPS_CHANGE good up 50");
                int bps = mCurrentBps + 50;
                // mCurrentBps changes only when the controller accepts the rate, so it always
                // matches the last accepted value.
                if (setRecordBps(bps)) {
                    mCurrentBps = bps;
                }
            } else {
                SopCastLog.d("SopCast", "BPS_CHANGE good good good");
            }
            SopCastLog.d("SopCast", "Current Bps: " + mCurrentBps);
        }

        @Override
        public void onNetBad() {
            // Lowers by 100 only if the result stays at or above minBps: with min 3200, 3350
            // becomes 3250, while 3250 stays, since 3150 is below the limit.
            if ((mCurrentBps - 100) >= mVideoConfiguration.minBps) {
                SopCastLog.d("SopCast", "BPS_CHANGE bad down 100");
                int bps = mCurrentBps - 100;
                if (setRecordBps(bps)) {
                    mCurrentBps = bps;
                }
            } else {
                SopCastLog.d("SopCast", "BPS_CHANGE bad down 100");
            }
            SopCastLog.d("SopCast", "Current Bps: " + mCurrentBps);
        }
    };
    /**
     * Returns true only when a controller exists and its setVideoBps accepted the value; false
     * otherwise, including before onStartCommand has built the controller.
     */
    protected boolean setRecordBps(int bps) {
        if (mStreamController != null) {
            boolean result = mStreamController.setVideoBps(bps);
            if (result) {
                return true;
            }
        }
        return false;
    }
    /**
     * Static list shared across service instances; entries are only appended here, on each
     * successful screenshot.
     */
    public static List<String> imgHash = new ArrayList<>();
    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // The overlay window type depends on the API level, because TYPE_APPLICATION_OVERLAY is
        // the overlay type used from API 26 onward.
        if (Build.VERSION.SDK_INT >= 26) {//8.0新特性
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // NOT_FOCUSABLE leaves key input with the app underneath, and NOT_TOUCH_MODAL passes
        // touches outside the small window to the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Fixed pixel size, with x and y measured from the top-left because of the gravity above;
        // the drag listener later changes x and y.
        layoutParams.width = 380;
        layoutParams.height = 200;
        layoutParams.x = 100;
        layoutParams.y = 100;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        context = this;
        // Foreground status with its notification is set up before the media projection is
        // obtained further down, as recent Android versions require for screen capture.
        startForeground(1, getNotification());
        // The intent is used without a null check; missing integer extras fall back to -1.
        mResultCode = intent.getIntExtra("code", -1);
        mResultData = intent.getParcelableExtra("data");
        address = intent.getStringExtra("address");
        videoName = intent.getStringExtra("videoName");
        width= intent.getIntExtra("width",-1);
        height = intent.getIntExtra("height",-1);
        // Must run after width and height are read, since the sender is given those values.
        initSender();
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // requireNonNull throws here if the "data" extra is missing, before anything connects.
        mMediaProjection = projectionManager.getMediaProjection(mResultCode, Objects.requireNonNull(mResultData));
        ScreenController.getInstance().setmMediaProjection(mMediaProjection);

        // The configuration is shared through the ScreenController singleton and is also read back
        // by the listener for the bitrate limits.
        mVideoConfiguration = new VideoConfiguration.Builder()
                .setSize(width, height)
                .setBps(minBps, maxBps)
                .build();
        ScreenController.getInstance().setVideoConfiguration(mVideoConfiguration);

        NormalAudioController normalAudioController = new NormalAudioController();

        mStreamController = new StreamController(
                ScreenController.getInstance(),
                normalAudioController
        );
        // Audio parameters 44100, 16, false match those given to the sender in initSender.
        RtmpPacker rtmpPacker = new RtmpPacker();
        rtmpPacker.initAudioParams(44100, 16, false);
        // Sender and packer are attached before connect, so the pipeline is complete when
        // onConnected calls start.
        mStreamController.setSender(mRtmpSender);
        mStreamController.setPacker(rtmpPacker);
        //开启推送
        mRtmpSender.setAddress(address);
        // The connection result arrives through mSenderListener; encoding starts only in
        // onConnected.
        mRtmpSender.connect();
        // Not sticky: the capture consent in the intent can't be had again after the system kills
        // the service, so it is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    private void initSender() {
        // Creates a new sender on each start command, configured with the current width and height
        // and bound to mSenderListener.
        mRtmpSender = new RtmpSender();
        mRtmpSender.setVideoParams(width, height);
        mRtmpSender.setAudioParams(44100, 16, false);
        mRtmpSender.setSenderListener(mSenderListener);
    }

    private View displayView;
    private WindowManager windowManager;
    //布局参数.
    private WindowManager.LayoutParams layoutParams;

    private void showFloatingWindow() {
        // From API 23 the window is shown only if overlay permission is granted; otherwise no
        // window, timer or shutter button exists during the stream.
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                initLayout();
            }
        } else {
            initLayout();
        }
    }

    private void initLayout() {
        // 新建悬浮窗控件
        displayView = LayoutInflater.from(this).inflate(R.layout.window_nfc_screen, null);
        ivImg = displayView.findViewById(R.id.iv_img);
        displayView.setOnTouchListener(new PushNfcScreenService.FloatingOnTouchListener());
        // The button is disabled until the capture result arrives; a failure re-enables it at
        // once, and a success re-enables it after a cooldown through freshUI.
        displayView.findViewById(R.id.btn_cute).setOnClickListener(v -> {
            
            //快门
            displayView.findViewById(R.id.btn_cute).setClickable(false);

            // Both callbacks only post messages, so toasts and button changes happen on the
            // handler's thread rather than in the capture callback.
            ScreenController.getInstance().capture(new ScreenController.ScreenCaptureCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    super.onSuccess(bitmap);
                    // File name is the screenshot directory, then the video name as a subfolder,
                    // then a timestamp with a .png suffix.
                    String imgPath = Constant.nfcPushScreenCut + File.separator + videoName+File.separator +  Common.DateFormat.WITH_HMS_SCREEN.format(new Date())+".png";
                    OtherUtils.addJpgSignatureToGallery(bitmap, imgPath);
                    // The Sha256 helper is given the path string just built, and its result is
                    // appended to the shared list.
                    imgHash.add(Sha256.getSHA256StrJava(imgPath));
                    Message message = new Message();
                    message.what = MSG_CUT;
                    handler.sendMessage(message);
                }

                @Override
                public void onFail() {
                    super.onFail();
                    Message message = new Message();
                    message.what = MSG_CUT_FAIL;
                    handler.sendMessage(message);
                }
            });

        });

        // Looked up before statTime, because the first timer tick writes into it.
        tvTime = displayView.findViewById(R.id.tv_display_text);

        // 将悬浮窗控件添加到WindowManager
        windowManager.addView(displayView, layoutParams);
        statTime();
        setFlickerAnimation(ivImg);
    }

    /**
     * Calls the platform's checkOpNoThrow through reflection with op code 10021, the app's uid and
     * package name; returns true only for MODE_ALLOWED, and false if any reflection step throws.
     */
    @SuppressLint("PrivateApi")

    private boolean canBackgroundStart(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            @SuppressLint("DiscouragedPrivateApi") Method method = ops.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int result = (int) method.invoke(ops, 10021, Process.myUid(), context.getPackageName());
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static final int MSG_TIME = 12301;
    private static final int MSG_CUT = 12302;
    private static final int MSG_CUT_FAIL = 12303;
    private static final int MSG_CLICK = 12304;
    /**
     * Created without a looper argument, so it runs on the thread that creates the service; timer
     * ticks and capture callbacks reach the UI through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIME:
                    freshTime();
                    freshUI();
                    break;
                case MSG_CUT:
                    ToastUtil.showShort(getApplicationContext(), "截屏成功");
                    // Starts the cooldown that freshUI measures from this elapsed second.
                    clickTime = time;
                    break;
                case MSG_CUT_FAIL:
                    ToastUtil.showShort(getApplicationContext(), "截屏失败");
                    // On failure the cooldown is cleared and the button is usable again
                    // immediately.
                    clickTime = 0;
                    displayView.findViewById(R.id.btn_cute).setClickable(true);
                    break;
                case MSG_CLICK:
                    displayView.findViewById(R.id.btn_cute).setClickable(true);
                    break;
            }
        }
    };

    private void freshUI() {
        // Example: a capture succeeding at second 10 sets clickTime to 10; at the tick where time
        // reaches 12, 12 minus 10 is 2, so MSG_CLICK re-enables the button and the cooldown
        // resets.
        if (clickTime != 0 && time !=0 && time - clickTime >= 2) {
            //button可以点击了
            Message message = new Message();
            message.what = MSG_CLICK;
            handler.sendMessage(message);
            clickTime = 0;
        }
    }

    /**
     * Moves the window by the pointer's movement between consecutive events, using raw screen
     * coordinates so the window's own motion does not skew the delta.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        private int x;
        private int y;

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    // Example: last raw position (400, 300), now (420, 290), so the window moves
                    // 20 right and 10 up; the stored position then becomes (420, 290).
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    // 更新悬浮窗控件布局
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
                default:
                    break;
            }
            // Returns false, so this listener never consumes the touch event.
            return false;
        }
    }

    /**
     * Cleared by stopTime so that a tick already running stops posting updates.
     */
    private boolean isRecording = false;

    /**
     * 计时开始
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * The timer fires first after 1 second and then every second on its own thread; it posts
     * MSG_TIME so the text and cooldown are updated on the handler's thread.
     */
    private void statTime() {
        isRecording = true;
        timer = new Timer();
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
        if (timer != null) {
            //延时1000ms后执行，1000ms执行一次
            timer.scheduleAtFixedRate(timerTask, 1000L, 1000L);
        }
    }


    private void freshTime() {
        // Pre-increment, so the first tick shows 00:00:01.
        tvTime.setText(formatTime(++time));
    }

    private DecimalFormat decimalFormat;

    /**
     * Example: 3725 seconds gives hour 1, minute 3725 % 3600 / 60 = 2 and second 5, formatted as
     * "01:02:05"; hours above 99 simply show more digits.
     */
    private String formatTime(int time) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("00");
        }
        int min = time % (60 * 60) / 60;
        int hour = time / (60 * 60);
        return decimalFormat.format(hour) + ":" + decimalFormat.format(min) + ":" + decimalFormat.format(time % 60);
    }

    /**
     * isRecording is cleared before cancelling, so a run already in progress does not post another
     * tick.
     */
    private void stopTime() {
        isRecording = false;
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * The channel id is attached only on API 26 and later, matching the channel created in
     * onStartCommand.
     */
    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle("录屏")
                .setContentText("正在录屏中...");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }

        return builder.build();
    }

    @Override
    public void onDestroy() {
        // Stream teardown happens only if onStartCommand built a controller; the image reader is
        // stopped in every case.
        stopForeground(true);
        if (mStreamController != null) {
            mStreamController.stop();
            isStarted = false;
            stopTime();
            stopFlickerAnimation(ivImg);
            if (displayView != null) {
                windowManager.removeView(displayView);
            }
            windowManager = null;
        }
        ScreenController.getInstance().stopImageReader();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /**
     * 开始时闪烁
     */

    private void setFlickerAnimation(ImageView iv_chat_head) {
        // Fades the icon from opaque to transparent over 300 ms and back, repeating without end,
        // so one full blink lasts 600 ms.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);

        animation.setRepeatMode(Animation.REVERSE);
        iv_chat_head.setAnimation(animation);
    }

    /**
     * 结束时暂停闪烁
     */
    private void stopFlickerAnimation(ImageView iv_chat_head) {
        // ivImg stays null when the window was never shown, yet disconnect, failure and onDestroy
        // still call this method.
        if (null != iv_chat_head) {
            iv_chat_head.clearAnimation();
        }
    }
}
