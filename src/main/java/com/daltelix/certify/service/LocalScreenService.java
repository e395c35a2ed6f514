/*
 * Records the screen and audio into local FLV files from a foreground service, and shows a
 * draggable overlay with a clock, the network type, proxy or VPN status, a back button and a
 * screenshot button. onStartCommand reads the capture consent and a file name from the intent,
 * builds the stream in startPush, then shows the overlay. The overlay starts a one-second Timer
 * whose ticks reach the main-thread handler, which advances the clock, enables the screenshot
 * button again and every 45 minutes tells the sender to start a new segment. onDestroy stops the
 * stream, the timer and the overlay.
 */
package com.daltelix.certify.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
import android.provider.Settings;
import android.util.Log;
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
import com.daltelix.certify.ui.activity.proof.LocalScreenActivity;
import com.daltelix.certify.utils.CheckUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.Sha256;
import com.kk.taurus.playerbase.utils.NetworkUtils;
import com.garbeto.sopcastsdk.configuration.VideoConfiguration;
import com.garbeto.sopcastsdk.controller.StreamController;
import com.garbeto.sopcastsdk.controller.audio.NormalAudioController;
import com.garbeto.sopcastsdk.controller.screen.ScreenController;
import com.garbeto.sopcastsdk.stream.packer.flv.FlvPacker;
import com.garbeto.sopcastsdk.stream.sender.local.LocalSenderNew;
import com.solsalin.baselibs.utils.ToastUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 本地录屏服务
 */
public class LocalScreenService extends Service {

    private WindowManager windowManager;
    private View displayView;
    private TextView tvTime;
    private ImageView ivImg;
    private TextView tvNetWork;
    private TextView tvHttp;

    private WindowManager.LayoutParams layoutParams;
    private String notificationId = "capturescreenserviceid";
    private String notificationName = "capturescreenservicename";
    /**
     * Static, so other classes can read it; set true on creation and start, and set false only in
     * onDestroy when a stream controller exists.
     */
    public static boolean isStarted = false;
    /**
     * Result code and data of the screen-capture consent, passed to getMediaProjection in
     * startPush.
     */
    private int mResultCode;
    private Intent mResultData;
    private MediaProjectionManager projectionManager;
    private MediaProjection mMediaProjection;
    private StreamController mStreamController;
    private NotificationManager notificationManager;

    /**
     * Value of time at the last successful screenshot; 0 means no button re-enable is pending.
     */
    private int clickTime = 0;
    /**
     * Elapsed recording seconds, raised by one on each timer tick in freshTime.
     */
    private int time = 0;
    /**
     * Value of time at the last 45-minute split, so the next split is counted from it.
     */
    private int timeCut = 0;

    private Timer timer;
    private TimerTask timerTask;
    private DecimalFormat decimalFormat;
    /**
     * Static list that gets one entry per successful screenshot; nothing in this class clears it.
     */
    public static List<String> imgHash = new ArrayList<>();
    /**
     * Suffix for screenshot file names, starting at 0 and rising after each success.
     */
    int imageNum = 0;
    private final int MSG_TIME = 12301;
    private final int MSG_CUT = 12303;
    private final int MSG_CLICK = 12304;
    private final int MSG_CUT_VIDEO = 12305;
    private final int MSG_CUT_FAIL = 12306;
    private final int MSG_CUT_VIDEO_45 = 12307;

    String fileName;

    /**
     * Created while the service is constructed on the main thread, so messages from the Timer
     * thread and capture callbacks are handled on the main thread, where views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIME:
                    freshTime();
                    freshUI();
                    //每45分钟视频文件分段一次
                    if (time - timeCut == 45*60){
                        ((LocalSenderNew) mStreamController.getSender()).change();
                        // Storing the split time restarts the count: a split at time 2700 makes
                        // the next one come at 5400. The equality test holds because time rises by
                        // exactly one per message.
                        timeCut = time;
                        ToastUtil.showShort(getApplicationContext(), "间隔45分钟视频文件分段成功");
                    }
                    break;
                case MSG_CUT:
                    ToastUtil.showShort(getApplicationContext(), "截屏成功");
                    // freshUI enables the button again once time has moved at least one second
                    // past this value.
                    clickTime = time;
                    break;
                case MSG_CLICK:
                    displayView.findViewById(R.id.btn_cute).setClickable(true);
                    break;
                case MSG_CUT_VIDEO:
                    ToastUtil.showShort(getApplicationContext(), "视频文件分段成功");
                    break;
                case MSG_CUT_FAIL:
                    ToastUtil.showShort(getApplicationContext(), "截屏失败");
                    // A failed capture enables the button at once, without waiting for a tick.
                    displayView.findViewById(R.id.btn_cute).setClickable(true);
                    break;
                case MSG_CUT_VIDEO_45:
                    ToastUtil.showShort(getApplicationContext(), "间隔45分钟视频文件分段成功");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Read by the Timer thread before each tick is posted; stopTime clears it.
     */
    private boolean isRecording = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Overlay window type depends on the platform level: TYPE_APPLICATION_OVERLAY from Android
        // O, TYPE_PHONE before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Touches outside the overlay go to the windows behind it, and the overlay never takes key
        // focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Fixed pixel size; with top-left gravity, x and y are offsets from the screen's top-left
        // corner, later changed by dragging.
        layoutParams.width = 620;
        layoutParams.height = 280;
        layoutParams.x = 100;
        layoutParams.y = 100;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification must name an existing channel, so the channel is created
        // before startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // Goes to the foreground before startPush, so the service already runs in the foreground
        // when the projection is obtained.
        startForeground(1, getNotification());

        // Defaults to -1 when the code extra is absent.
        mResultCode = intent.getIntExtra("code", -1);
        mResultData = intent.getParcelableExtra("data");
        fileName = intent.getStringExtra("fileName");

        // Must run before showFloatingWindow: the overlay's timer messages use mStreamController
        // for the 45-minute split.
        startPush();//开启推流
        isStarted = true;
        showFloatingWindow();
        // Not sticky: the capture consent in the intent can't be had again after the system kills
        // the service, so it is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    /**
     * Builds the recording pipeline: the projection goes to the ScreenController singleton, which
     * the screenshot button also uses, then a 720x720 video configuration, an audio controller, an
     * FLV packer and a local sender are joined in a StreamController and started.
     */
    private void startPush() {
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);

        mMediaProjection = projectionManager.getMediaProjection(mResultCode, mResultData);
        ScreenController.getInstance().setmMediaProjection(mMediaProjection);

        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setSize(720, 720)
                .setBps(3200, 6400)
                .build();
        ScreenController.getInstance().setVideoConfiguration(videoConfiguration);

        NormalAudioController audioController = new NormalAudioController();
        mStreamController = new StreamController(ScreenController.getInstance(), audioController);

        FlvPacker mPacker = new FlvPacker();
        mPacker.initAudioParams(44100, 16, false);
        mPacker.initVideoParams(720, 720, 20);

        // The sender gets a path prefix, not a whole file name: for fileName "abc" it is
        // videoPath/abc/abc_.
        mStreamController.setSender(new LocalSenderNew(Constant.videoPath + File.separator + fileName + File.separator +
                fileName + "_"));
        mStreamController.setPacker(mPacker);
        mStreamController.start();//开启推流
    }

    /**
     * Without the overlay permission on Android M and later, initLayout is skipped, so no timer
     * runs and the clock and 45-minute split in the handler do not advance.
     */
    private void showFloatingWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                initLayout();
            }
        } else {
            initLayout();
        }
    }

    /**
     * Drags the overlay by adding each move's raw-coordinate change to the window position, then
     * keeping the new point as the base for the next move.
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
                    // Down at (300, 400) then move to (310, 395) gives a change of (+10, -5),
                    // moving the window right 10 and up 5.
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
            }
            // Returns false, so this listener does not consume the event.
            return false;
        }
    }


    /**
     * Inflates the overlay, wires the back and screenshot buttons, adds it to the window manager,
     * then starts the clock and the blinking icon.
     */
    private void initLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        displayView = layoutInflater.inflate(R.layout.window_suspension_show_time, null);
        displayView.setOnTouchListener(new FloatingOnTouchListener());
        displayView.findViewById(R.id.tv_back).setOnClickListener(view -> {
            Intent notificationIntent = new Intent(getApplicationContext(), LocalScreenActivity.class);
            // NEW_TASK is needed to start an activity from a service context; SINGLE_TOP reuses
            // the activity if it is already on top.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // An explicit mutability flag is required on Android 12 and later.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        });
        displayView.findViewById(R.id.btn_cute).setOnClickListener(view -> {
            // Disable the button until the next timer tick after a successful capture, which stops
            // overlapping captures. A failed capture enables it again at once.
            displayView.findViewById(R.id.btn_cute).setClickable(false);
            ScreenController.getInstance().capture(new ScreenController.ScreenCaptureCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    super.onSuccess(bitmap);
                    // For fileName "abc" and imageNum 0 the path is localScreenlCut/abc/abc_0.png.
                    String filename = Constant.localScreenlCut + File.separator + fileName +File.separator+ fileName +
                            "_" + imageNum + ".png";
                    OtherUtils.addJpgSignatureToGallery(bitmap, filename);
                    imgHash.add(Sha256.getSHA256StrJava(filename));

                    // The callback only posts a message; the toast and clickTime update then run
                    // on the handler's thread.
                    Message msg = new Message();
                    msg.what = MSG_CUT;
                    handler.sendMessage(msg);
                    // Raised after the path is built, so the next screenshot gets the next number.
                    imageNum++;
                }

                @Override
                public void onFail() {
                    super.onFail();
                    Message msg = new Message();
                    msg.what = MSG_CUT_FAIL;
                    handler.sendMessage(msg);
                }
            });
        });
        tvTime = displayView.findViewById(R.id.tv_display_text);
        ivImg = displayView.findViewById(R.id.iv_img);
        tvNetWork = displayView.findViewById(R.id.tv_network);
        tvHttp = displayView.findViewById(R.id.tv_http);
        windowManager.addView(displayView, layoutParams);
        // Started only after the view is added, since freshTime writes into its text views.
        statTime();
        setFlickerAnimation(ivImg);
    }

    /**
     * The first tick comes one second after scheduling, then one every second; fixed-rate
     * scheduling makes up ticks that were delayed.
     */
    private void statTime() {
        isRecording = true;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isRecording) {
                    Message msg = new Message();
                    msg.what = MSG_TIME;
                    handler.sendMessage(msg);
                }
            }
        };
        if (timer != null) {
            timer.scheduleAtFixedRate(timerTask, 1000, 1000);
        }
    }

    private void freshTime() {
        // Pre-increment: the first tick shows 00:00:01.
        tvTime.setText(formatTime(++time));
        String s = NetworkUtils.getNetworkState(this);
        // Any state not reported as mobile is shown as WIFI.
        if (NetworkUtils.isMobile(s)) {
            tvNetWork.setText("网络：移动网络");
            tvNetWork.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
        } else {
            tvNetWork.setText("网络：WIFI");
            tvNetWork.setTextColor(getApplicationContext().getResources().getColor(R.color.red));
        }

        // A Wi-Fi proxy or a VPN turns the label red; neither shows white.
        if (CheckUtils.isWifiProxy(getApplicationContext()) || CheckUtils.isVpn()) {
            tvHttp.setText("代理或VPN：有");
            tvHttp.setTextColor(getApplicationContext().getResources().getColor(R.color.red));
        } else {
            tvHttp.setText("代理和VPN：无");
            tvHttp.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
        }
    }

    private void freshUI() {
        // Capture succeeds at time 10, so clickTime is 10; at the tick where time is 11, MSG_CLICK
        // is sent and clickTime goes back to 0.
        if (clickTime != 0 && time != 0 && time - clickTime >= 1) {
            Message msg = new Message();
            msg.what = MSG_CLICK;
            handler.sendMessage(msg);
            clickTime = 0;
        }
    }

    /**
     * Formats seconds as hours:minutes:seconds, each padded to two digits: 3725 gives 3725/3600 =
     * 1, 125/60 = 2 and 3725%60 = 5, so "01:02:05".
     */
    private String formatTime(int time) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("00");
        }
        int s = time % 3600;
        int m = s / 60;
        return decimalFormat.format(time / 3600) + ":" + decimalFormat.format(m) + ":" + decimalFormat.format(time % 60);
    }

    private void stopTime() {
        // Cleared first, so a task run already under way posts no further tick.
        isRecording = false;
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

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
        // Removes the notification as the service leaves the foreground.
        stopForeground(true);
        if (mStreamController != null) {
            // Stream, timer and overlay are torn down only when startPush got as far as creating
            // the controller.
            mStreamController.stop();
            isStarted = false;
            stopTime();
            // Without the overlay permission there is no overlay to stop or remove.
            if (displayView != null) {
                stopFlickerAnimation(ivImg);
                windowManager.removeView(displayView);
            }
            windowManager = null;//置为空
        }
        // Runs whether or not a stream controller was created.
        ScreenController.getInstance().stopImageReader();
        Log.e("TAG", "onDestroy");
        super.onDestroy();
    }

    /**
     * Fades the icon from opaque to clear in 300 ms and back again, repeating forever, so one
     * blink takes 600 ms.
     */
    private void setFlickerAnimation(ImageView iv_chat_head) {
        final Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator()); // do not alter
        // animation // rate
        animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the image will
        // fade in again
        iv_chat_head.setAnimation(animation);
        iv_chat_head.startAnimation(animation);
    }

    private void stopFlickerAnimation(ImageView iv_chat_head) {
        // Clears the blinking started in setFlickerAnimation before the overlay is removed.
        iv_chat_head.clearAnimation();
    }
}
