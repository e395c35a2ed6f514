/*
 * Records the screen and microphone into numbered local FLV segments while a draggable floating
 * window shows the elapsed time, takes screenshots and starts new segments on demand.
 * onStartCommand goes foreground first, then startRecord builds a StreamController that feeds
 * ScreenController video and NormalAudioController audio through an FlvPacker into a
 * LocalSenderNew, and only then shows the window. Once the window is added, a Timer posts MSG_TIME
 * every second to the handler, and every counter and view change happens there. The static
 * isStarted and imgHash are read from outside the service, and onDestroy undoes these steps in
 * reverse.
 */
package com.daltelix.certify.service;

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
import com.garbeto.sopcastsdk.stream.packer.flv.FlvPacker;
import com.garbeto.sopcastsdk.stream.sender.local.LocalSenderNew;
import com.solsalin.baselibs.utils.Common;
import com.solsalin.baselibs.utils.ToastUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 密封存证本地录屏服务：records the screen, which shows the camera preview and the NFC steps, with
 * the microphone into local FLV segments under videoPath/videoName, with a floating window for
 * screenshots and for starting a new segment.
 */
public class LocalNfcScreenService extends Service {
    private String notificationId = "localnfcscreenserviceid";
    private String notificationName = "localnfcscreenservicename";
    /**
     * Set in onCreate and again after recording starts, and cleared in onDestroy, so other screens
     * can tell whether a recording service exists.
     */
    public static boolean isStarted = false;
    /**
     * One hash per saved screenshot, checked by LocalNfcScreenActivity before zipping.
     */
    public static List<String> imgHash = new ArrayList<>();
    /**
     * Capture consent handed over in the start intent as "code" and "data"; getMediaProjection
     * needs both.
     */
    private int mResultCode;
    private Intent mResultData;
    private MediaProjectionManager projectionManager;
    private MediaProjection mMediaProjection;
    private StreamController mStreamController;
    private NotificationManager notificationManager;
    private String videoName;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View displayView;
    private TextView tvTime;
    private ImageView ivImg;

    /**
     * Tick at which the last screenshot succeeded; 0 means no shutter is waiting to be re-enabled.
     */
    private int clickTime = 0;
    /**
     * Seconds since the floating window appeared, counted by MSG_TIME ticks rather than read from
     * a clock.
     */
    private int time = 0;
    /**
     * Tick at which the current segment began, whether it was started by hand or by the 45-minute
     * rule.
     */
    private int timeCut = 0;
    /**
     * Lets the TimerTask stop posting ticks at once, even if a run is already under way when
     * stopTime is called.
     */
    private boolean isRecording = false;
    private Timer timer;
    private TimerTask timerTask;
    private DecimalFormat decimalFormat;

    private static final int MSG_TIME = 12301;
    private static final int MSG_CUT = 12302;
    private static final int MSG_CUT_FAIL = 12303;
    private static final int MSG_CLICK = 12304;
    /**
     * The no-argument Handler uses the looper of the thread that builds the service, which is the
     * main thread, so Timer ticks and capture callbacks end up touching views there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIME:
                    // The pre-increment makes the first tick show 00:00:01, and every check below
                    // it reads the new value of time.
                    tvTime.setText(formatTime(++time));
                    // The shutter comes back one tick after a successful capture.
                    if (clickTime != 0 && time - clickTime >= 1) {
                        displayView.findViewById(R.id.btn_cute).setClickable(true);
                        clickTime = 0;
                    }
                    //每45分钟视频文件分段一次
                    if (time - timeCut == 45 * 60) {
                        ((LocalSenderNew) mStreamController.getSender()).change();
                        timeCut = time;
                        ToastUtil.showShort(getApplicationContext(), "间隔45分钟视频文件分段成功");
                    }
                    break;
                case MSG_CUT:
                    ToastUtil.showShort(getApplicationContext(), "截屏成功");
                    // The shutter stays disabled here; the next MSG_TIME re-enables it.
                    clickTime = time;
                    break;
                case MSG_CUT_FAIL:
                    ToastUtil.showShort(getApplicationContext(), "截屏失败");
                    // A failed capture frees the shutter straight away, with no one-second wait.
                    displayView.findViewById(R.id.btn_cute).setClickable(true);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // A wider window than the single-shutter overlay, because it also holds the clock and the
        // segment button.
        layoutParams.width = 480;
        layoutParams.height = 200;
        layoutParams.x = 100;
        layoutParams.y = 100;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // The projection is refused unless the service is already in the foreground.
        startForeground(1, getNotification());
        mResultCode = intent.getIntExtra("code", -1);
        mResultData = intent.getParcelableExtra("data");
        videoName = intent.getStringExtra("videoName");
        // Must follow startForeground; startRecord reads mResultCode and mResultData, so it must
        // also follow the two extras above.
        startRecord();
        isStarted = true;
        showFloatingWindow();
        // Not sticky: the capture consent in the intent can't be had again after the system kills
        // the service, so it is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    private void startRecord() {
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        // requireNonNull makes a start intent without "data" fail here rather than inside the
        // projection service.
        mMediaProjection = projectionManager.getMediaProjection(mResultCode, Objects.requireNonNull(mResultData));
        ScreenController.getInstance().setmMediaProjection(mMediaProjection);

        // Video is 720x1280, and the packer below is told the same size, so packed frames match
        // what the screen controller encodes.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setSize(720, 1280)
                .setBps(3200, 6400)
                .build();
        ScreenController.getInstance().setVideoConfiguration(videoConfiguration);

        mStreamController = new StreamController(ScreenController.getInstance(), new NormalAudioController());
        FlvPacker packer = new FlvPacker();
        packer.initAudioParams(44100, 16, false);
        // Video parameters: 720x1280 at 20 frames per second, next to the 44.1 kHz 16-bit audio
        // set on the line before.
        packer.initVideoParams(720, 1280, 20);
        // Segments are videoPath/videoName/videoName_N, the folder NfcSaveActivity lists.
        mStreamController.setSender(new LocalSenderNew(Constant.videoPath + File.separator + videoName + File.separator
                + videoName + "_"));
        mStreamController.setPacker(packer);
        // Recording starts before the floating window exists, so it still runs when the overlay
        // permission is missing and no window is shown.
        mStreamController.start();
    }

    private void showFloatingWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                initLayout();
            }
        } else {
            initLayout();
        }
    }

    private void initLayout() {
        // Without the overlay permission this method never runs, which leaves displayView null;
        // onDestroy checks for that null before it removes the window.
        displayView = LayoutInflater.from(this).inflate(R.layout.window_nfc_screen_local, null);
        displayView.setOnTouchListener(new FloatingOnTouchListener());
        tvTime = displayView.findViewById(R.id.tv_display_text);
        ivImg = displayView.findViewById(R.id.iv_img);
        displayView.findViewById(R.id.btn_cute).setOnClickListener(v -> {
            // Disabled before the capture so repeated taps can't start overlapping captures;
            // MSG_CUT or MSG_CUT_FAIL decides when it comes back.
            displayView.findViewById(R.id.btn_cute).setClickable(false);
            ScreenController.getInstance().capture(new ScreenController.ScreenCaptureCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    super.onSuccess(bitmap);
                    // Screenshots go to nfcLocalScreenCut/videoName, apart from the video segments
                    // under videoPath/videoName.
                    String imgPath = Constant.nfcLocalScreenCut + File.separator + videoName + File.separator
                            + Common.DateFormat.WITH_HMS_SCREEN.format(new Date()) + ".png";
                    OtherUtils.addJpgSignatureToGallery(bitmap, imgPath);
                    // Hashes are appended in the order the captures succeed; the list keeps
                    // growing across recordings until some other code clears it.
                    imgHash.add(Sha256.getSHA256StrJava(imgPath));
                    handler.sendEmptyMessage(MSG_CUT);
                }

                @Override
                public void onFail() {
                    super.onFail();
                    handler.sendEmptyMessage(MSG_CUT_FAIL);
                }
            });
        });
        displayView.findViewById(R.id.btn_cut_video).setOnClickListener(v -> {
            // Closes the current segment and opens the next one.
            ((LocalSenderNew) mStreamController.getSender()).change();
            // Restarts the 45-minute count from this manual cut.
            timeCut = time;
            ToastUtil.showShort(getApplicationContext(), "视频文件分段成功");
        });
        windowManager.addView(displayView, layoutParams);
        // The clock starts only once the window exists, because MSG_TIME writes to tvTime and the
        // shutter button.
        statTime();
        setFlickerAnimation(ivImg);
    }

    /**
     * Moves the window by each raw-coordinate step; it returns false, so the child buttons still
     * get their clicks.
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
                    // Example: a move from raw x 200 to 230 shifts the window from x 100 to 130,
                    // then 230 becomes the new reference.
                    layoutParams.x = layoutParams.x + nowX - x;
                    layoutParams.y = layoutParams.y + nowY - y;
                    x = nowX;
                    y = nowY;
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    private void statTime() {
        isRecording = true;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isRecording) {
                    handler.sendEmptyMessage(MSG_TIME);
                }
            }
        };
        // The first tick comes after one second, then one per second; scheduleAtFixedRate catches
        // up on late ticks, which keeps time close to the wall clock.
        timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    /**
     * Cancelling both the Timer and its task stops further runs, and the isRecording flag covers a
     * run that is already executing.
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

    private String formatTime(int time) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("00");
        }
        // Hours, minutes and seconds, each padded to two digits; example: 3725 gives 01:02:05.
        return decimalFormat.format(time / 3600) + ":" + decimalFormat.format(time % 3600 / 60) + ":" + decimalFormat.format(time % 60);
    }

    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle("密封存证")
                .setContentText("正在录屏中...");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        return builder.build();
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        isStarted = false;
        // Null only if onStartCommand never reached startRecord.
        if (mStreamController != null) {
            mStreamController.stop();
        }
        stopTime();
        // Dropping queued messages before the window goes keeps a late MSG_TIME from writing to
        // removed views or cutting a segment on a stopped sender.
        handler.removeCallbacksAndMessages(null);
        if (displayView != null) {
            ivImg.clearAnimation();
            windowManager.removeView(displayView);
            displayView = null;
        }
        // Runs last, after the window is gone and no capture can be started.
        ScreenController.getInstance().stopImageReader();
        super.onDestroy();
    }

    private void setFlickerAnimation(ImageView iv) {
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        iv.setAnimation(animation);
        // setAnimation alone only schedules the animation; startAnimation makes the icon start
        // flickering as soon as the window is shown.
        iv.startAnimation(animation);
    }
}
