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

import com.daltelix.certify.R;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.Sha256;
import com.garbeto.sopcastsdk.configuration.VideoConfiguration;
import com.garbeto.sopcastsdk.controller.screen.ScreenController;
import com.solsalin.baselibs.utils.Common;
import com.solsalin.baselibs.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 摄像取证截屏服务：while the camera evidence records, a floating shutter saves screenshots of the
 * recording screen into the folder named by "videoName" and keeps their hashes for the check made
 * when recording stops. "from" is true for cloud video, absent for local video.
 */
public class CutScreenService extends Service {
    private String notificationId = "cutscreenserviceid";
    private String notificationName = "cutscreenservicename";
    /**
     * One hash per saved screenshot. It is static so the recording screen can check the folder
     * after this service has stopped.
     */
    public static List<String> imgHash = new ArrayList<>();
    private int mResultCode;
    private Intent mResultData;
    private MediaProjectionManager projectionManager;
    private MediaProjection mMediaProjection;
    private NotificationManager notificationManager;
    private boolean fromPush;
    private String videoName;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View displayView;
    private ImageView ivImg;

    private static final int MSG_CUT = 12302;
    private static final int MSG_CUT_FAIL = 12303;
    private static final int MSG_CLICK = 12304;
    /**
     * Capture callbacks may arrive off the main thread, so toasts and the shutter state are
     * handled here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CUT:
                    ToastUtil.showShort(getApplicationContext(), "截屏成功");
                    // The shutter comes back after a second, so two shots never share a file
                    // name, which is the time to the second.
                    sendEmptyMessageDelayed(MSG_CLICK, 1000);
                    break;
                case MSG_CUT_FAIL:
                    ToastUtil.showShort(getApplicationContext(), "截屏失败");
                    sendEmptyMessage(MSG_CLICK);
                    break;
                case MSG_CLICK:
                    if (displayView != null) {
                        displayView.setClickable(true);
                    }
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
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = 160;
        layoutParams.height = 160;
        layoutParams.x = 100;
        layoutParams.y = 300;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        fromPush = intent.getBooleanExtra("from", false);
        // The foreground notification must be up before the projection is taken.
        startForeground(1, getNotification());
        mResultCode = intent.getIntExtra("code", -1);
        mResultData = intent.getParcelableExtra("data");
        videoName = intent.getStringExtra("videoName");

        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        mMediaProjection = projectionManager.getMediaProjection(mResultCode, Objects.requireNonNull(mResultData));
        ScreenController.getInstance().setmMediaProjection(mMediaProjection);
        // Screenshots are taken at the size the camera screens record.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setSize(720, 1280)
                .build();
        ScreenController.getInstance().setVideoConfiguration(videoConfiguration);
        showFloatingWindow();
        // Not sticky: the capture consent in the intent can't be had again after the system kills
        // the service, so it is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    /**
     * Without the overlay permission there is no shutter, and the recording has no screenshots.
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

    private void initLayout() {
        // cut_screen's root is the shutter itself.
        displayView = LayoutInflater.from(this).inflate(R.layout.cut_screen, null);
        ivImg = displayView.findViewById(R.id.iv_img);
        displayView.setOnTouchListener(new FloatingOnTouchListener());
        displayView.setOnClickListener(v -> {
            displayView.setClickable(false);
            ScreenController.getInstance().capture(new ScreenController.ScreenCaptureCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    super.onSuccess(bitmap);
                    String imgPath = videoName + File.separator + Common.DateFormat.WITH_HMS_SCREEN.format(new Date()) + ".png";
                    OtherUtils.addJpgSignatureToGallery(bitmap, imgPath);
                    // Hashed from the written file, so the check at the end sees the same bytes.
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
        windowManager.addView(displayView, layoutParams);
        setFlickerAnimation(ivImg);
    }

    /**
     * Drags the shutter by the change in raw coordinates; returning false keeps its click.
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

    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(fromPush ? "云摄像取证" : "摄像取证")
                .setContentText("正在摄像中，可点击悬浮按钮截屏");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        return builder.build();
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        if (displayView != null) {
            ivImg.clearAnimation();
            windowManager.removeView(displayView);
            displayView = null;
        }
        handler.removeCallbacksAndMessages(null);
        ScreenController.getInstance().stopImageReader();
        super.onDestroy();
    }

    private void setFlickerAnimation(ImageView iv) {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        iv.setAnimation(animation);
    }
}
