package com.daltelix.certify.service;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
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
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.proof.PushScreenActivity;
import com.daltelix.certify.utils.CheckUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.Sha256;
import com.daltelix.certify.utils.network.NetworkUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushScreenService extends Service {

    /**
     * Static so other components can ask whether a session is running. It is set in onCreate,
     * again on connect, and cleared on disconnect, publish failure or destroy.
     */
    public static boolean isStarted = false;

    /**
     * 截图hash缓存的静态变量引用
     */
    public static List<String> imgHash = new ArrayList<>();

    /**
     * 通知渠道id
     */
    private String notificationId = "pushscreenserviceid";
    /**
     * 通知渠道的名称
     */
    private String notificationName = "pushscreenservicename";

    /**
     * 通知管理实现
     */
    private NotificationManager notificationManager;

    /**
     * 用于关联截图和时间的
     */
    private int clickTime = 0;
    /**
     * Seconds counted since the floating window appeared. It goes up once per timer tick on the
     * main thread. clickTime saves this value at the last successful capture.
     */
    private int time = 0;

    /**
     * These defaults are always overwritten in onStartCommand, which falls back to -1 or 0 when an
     * extra is missing.
     */
    private int height = 720;
    private int width = 1280;
    private int minBps = 3200;
    private int maxBps = 6400;
    private int mResultCode;
    private Intent mResultData;
    private Context context;
    private MediaProjection mMediaProjection;
    private String address;
    private VideoConfiguration mVideoConfiguration;
    private RtmpSender mRtmpSender;

    private MediaProjectionManager projectionManager;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View displayView;
    private TextView tvTime;

    private TextView tvNetWork;
    private TextView tvHttp;
    private DecimalFormat decimalFormat;
    private Timer timer;
    private TimerTask timerTask;

    private ImageView ivImg;

    String videoName;
    private StreamController mStreamController;
    private int mCurrentBps;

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
        // From 8.0 on, overlays must use TYPE_APPLICATION_OVERLAY; TYPE_SYSTEM_ALERT is rejected
        // there. Both need the draw-over-apps permission, which showFloatingWindow checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0适配
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            //8.0以下
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        //设置不会获取焦点 即不会抢夺返回键主页键等
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        //设置窗口初始停靠位置
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Sizes and offsets are raw pixels, so the window looks different in size on different
        // screen densities.
        layoutParams.width = 580;
        layoutParams.height = 280;
        layoutParams.x = 100;//相对于gravity所在边角的坐标位置
        layoutParams.y = 100;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists only updates it, so this is safe to repeat on
            // every start command.
            NotificationChannel notificationChannel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        context = this;
        // This must run before getMediaProjection below. Newer Android versions refuse a media
        // projection unless the service is already in the foreground.
        startForeground(1, getNotification());
        width = intent.getIntExtra("width", -1);
        height = intent.getIntExtra("height", -1);
        mResultCode = intent.getIntExtra("code", -1);
        mResultData = intent.getParcelableExtra("data");
        minBps = intent.getIntExtra("minBps", 0);
        maxBps = intent.getIntExtra("maxBps", 0);
        address = intent.getStringExtra("address");
        videoName = intent.getStringExtra("videoName");
        initSender();
        //开启推流
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        // requireNonNull throws at once if the "data" extra, the consent result from the
        // projection prompt, is missing. The stream would be useless without it.
        mMediaProjection = projectionManager.getMediaProjection(mResultCode, Objects.requireNonNull(mResultData));
        ScreenController screenController = ScreenController.getInstance();
        screenController.setmMediaProjection(mMediaProjection);
        // getInstance returns the same singleton as the line above, so the projection and the
        // video configuration end up on one controller.
        ScreenController controller = ScreenController.getInstance();
        mVideoConfiguration = new VideoConfiguration.Builder()
                .setSize(width, height)
                .setBps(minBps, maxBps)
                .build();
        controller.setVideoConfiguration(mVideoConfiguration);
        NormalAudioController audioController = new NormalAudioController();
        mStreamController = new StreamController(controller, audioController);
        RtmpPacker packer = new RtmpPacker();
        // 44100 Hz, 16-bit, and false is passed as the stereo flag. This must match setAudioParams
        // in initSender, or the packer and sender would describe the audio differently.
        packer.initAudioParams(44100, 16, false);
        mStreamController.setSender(mRtmpSender);
        mStreamController.setPacker(packer);
        mRtmpSender.setAddress(address);
        // Connecting is asynchronous. Capture does not start here but in
        // mSenderListener.onConnected. The floating window is also only shown after a successful
        // connect.
        mRtmpSender.connect();
        // Not sticky: the capture consent in the intent can't be had again after the system kills
        // the service, so it is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    /**
     * 初始化推流地址以及监听
     */
    private void initSender() {
        mRtmpSender = new RtmpSender();
        // Uses width and height read from the intent, so initSender must run after the extras are
        // read in onStartCommand.
        mRtmpSender.setVideoParams(width, height);
        mRtmpSender.setAudioParams(44100, 16, false);
        mRtmpSender.setSenderListener(mSenderListener);
    }

    /**
     * 推流的监听
     */
    private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {
        @Override
        public void onConnecting() {
            ToastUtil.showShort(context, "正在连接");
        }

        @Override
        public void onConnected() {
            //开始录制数据
            mStreamController.start();
            // Adaptation starts at the top of the range. onNetGood can then only climb when an
            // earlier onNetBad has lowered it.
            mCurrentBps = mVideoConfiguration.maxBps;
            isStarted = true;
            showFloatingWindow();
        }

        @Override
        public void onDisConnected() {
            isStarted = false;
            ToastUtil.showShort(context, "断开连接");
            mStreamController.stop();
            if (displayView != null) {
                // The field is cleared with the view, so onDestroy does not remove it again.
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
            // The bitrate goes up slowly (+50) and down faster (-100), and always stays inside
            // [minBps, maxBps]. Example: with the range 3200..6400, three bad signals take 6400 to
            // 6100, and six good ones bring it back. mCurrentBps changes only when the controller
            // accepts the new value.
            if (mCurrentBps + 50 <= mVideoConfiguration.maxBps) {
                SopCastLog.d("SopCast", "BPS_CHANGE good up 50");
                int bps = mCurrentBps + 50;
                if (setRecordBps(bps)) {
                    mCurrentBps += 50;
                }
            } else {
                SopCastLog.d("SopCast", "BPS_CHANGE good good good");
            }
            SopCastLog.d("SopCast", "Current Bps: " + mCurrentBps);
        }

        @Override
        public void onNetBad() {
            if (mCurrentBps - 100 >= mVideoConfiguration.minBps) {
                SopCastLog.d("SopCast", "BPS_CHANGE bad down 100");
                int bps = mCurrentBps - 100;
                if (setRecordBps(bps)) {
                    mCurrentBps -= 100;
                }
            } else {
                SopCastLog.d("SopCast", "BPS_CHANGE bad down 100");
            }
            SopCastLog.d("SopCast", "Current Bps: " + mCurrentBps);
        }
    };

    /**
     * 调整视频码率
     *
     * @param bps 码率
     * @return 是否设置成功
     */
    protected boolean setRecordBps(int bps) {
        // Returns false before the controller exists, so callers leave mCurrentBps unchanged.
        if (mStreamController != null) {
            return mStreamController.setVideoBps(bps);
        }
        return false;

    }

    /**
     * 通知中心的实现
     *
     * @return 通知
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

    /**
     * 创建一个浮动窗口
     */
    private void showFloatingWindow() {
        //6.0以上需要悬浮窗权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From 6.0 on, adding the overlay without this permission would throw. Without it,
            // streaming goes on with no window, timer or capture button.
            if (Settings.canDrawOverlays(this)) {
                //有悬浮窗权限时显示
                initLayout();
            }
        } else {
            initLayout();
        }
    }

    /**
     * 初始化浮动窗口
     */
    private void initLayout() {
        displayView = LayoutInflater.from(this).inflate(R.layout.window_suspension_show_time, null);
        ivImg = displayView.findViewById(R.id.iv_img);
        displayView.setOnTouchListener(new FloatingOnTouchListener());
        displayView.findViewById(R.id.tv_back).setOnClickListener(view -> {
            Intent intentRecord = new Intent(getApplicationContext(), PushScreenActivity.class);
            intentRecord.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // Immutable: newer Android versions reject a PendingIntent that states neither.
            PendingIntent recordIntent = PendingIntent.getActivity(getApplicationContext(), 0, intentRecord, PendingIntent.FLAG_IMMUTABLE);
            try {
                recordIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        });

        displayView.findViewById(R.id.btn_cute).setOnClickListener(view -> {
            // The button stays disabled until the capture result comes back. On failure it is
            // re-enabled right away. On success, freshUI re-enables it at least one timer tick
            // later.
            displayView.findViewById(R.id.btn_cute).setClickable(false);
            ScreenController.getInstance().capture(new ScreenController.ScreenCaptureCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    super.onSuccess(bitmap);
                    // The file name has the time only to the second, plus videoName as the folder.
                    // Two captures in the same second would use the same path, and the button lock
                    // is there to stop that.
                    String path = Constant.pushScreenCut + File.separator + videoName + File.separator + Common.DateFormat.WITH_HMS_SCREEN.format(new Date()) + ".png";
                    OtherUtils.addJpgSignatureToGallery(bitmap, path);
                    // The hash is added before the UI message is sent, so readers of imgHash may
                    // see it before the toast appears.
                    imgHash.add(Sha256.getSHA256StrJava(path));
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

        tvTime = displayView.findViewById(R.id.tv_display_text);
        tvNetWork = displayView.findViewById(R.id.tv_network);
        tvHttp = displayView.findViewById(R.id.tv_http);
        //添加到窗口中显示出来
        windowManager.addView(displayView, layoutParams);
        statTime();
        setFlickerAnimation(ivImg);
    }

    @SuppressLint("PrivateApi")
    private boolean canBackgroundStart(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Method method = appOpsManager.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);

            // The op number is passed as it stands. Any failure, including the method not being
            // there, reports false.
            int result = (int)method.invoke(appOpsManager, 10021, android.os.Process.myUid(), context.getPackageName());

            if (result == AppOpsManager.MODE_ALLOWED) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 浮点事件响应类
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        /**
         * 响应时记录手指相对于整个屏幕的 绝对x y 的位置
         */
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
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    // Moves the window by the change since the last event, not to an absolute
                    // position. This keeps the grab point under the finger.
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    //更新当前view的位置
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
            }
            // Returning false leaves the touch unconsumed, so the child buttons still get their
            // clicks while the window can be dragged.
            return false;
        }
    }

    private final int MSG_TIME = 12301;
    private final int MSG_CUT = 12302;
    private final int MSG_CUT_FAIL = 12303;
    private final int MSG_CLICK = 12304;

    /**
     * A Handler built with no arguments binds to the looper of the thread creating the service,
     * the main thread. Timer ticks and capture callbacks are therefore moved onto it before
     * touching views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case MSG_TIME:
                    freshTime();
                    freshUI();
                    break;
                case MSG_CUT:
                    ToastUtil.showShort(getApplicationContext(), "截屏成功");
                    // A value of 0 means "no capture pending". freshUI checks clickTime against 0,
                    // so a capture made at time 0 is never released by freshUI.
                    clickTime = time;
                    break;
                case MSG_CUT_FAIL:
                    ToastUtil.showShort(getApplicationContext(), "截屏失败");
                    clickTime = 0;
                    displayView.findViewById(R.id.btn_cute).setClickable(true);
                    break;
                case MSG_CLICK:
                    displayView.findViewById(R.id.btn_cute).setClickable(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 防止快速截屏的冲突
     */
    private void freshUI() {
        // 当前秒数相差1秒之上 则直接置为可触发
        if (clickTime != 0 && time != 0 && time - clickTime >= 1) {
            Message message = new Message();
            message.what = MSG_CLICK;
            handler.sendMessage(message);
            clickTime = 0;
        }
    }

    private boolean isRecording = false;

    /**
     * 记时处理
     */
    private void statTime() {
        isRecording = true;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The check on isRecording drops ticks that race with stopTime, because cancel
                // does not stop a run already in progress.
                if (isRecording) {
                    Message message = new Message();
                    message.what = MSG_TIME;
                    handler.sendMessage(message);
                }
            }
        };
        if (timer != null) {
            // The first tick comes after 1000 ms, so the display first shows 00:00:01. Fixed-rate
            // scheduling catches up missed ticks instead of drifting.
            timer.scheduleAtFixedRate(timerTask, 1000, 1000);
        }
    }

    private void freshTime() {
        time++;
        tvTime.setText(formatTime(time));

        // Every 10 seconds (time 10, 20, ...) a device and network snapshot is sent for this
        // video. The reply and any failure are ignored. Nothing is sent when videoName is empty or
        // null.
        if (!TextUtils.isEmpty(videoName) && (time % 10) == 0) {
            String videoInfo = "网络代理：" + CheckUtils.isWifiProxy(getApplicationContext()) +
                    "  是否root:" + CheckUtils.isDeviceRooted() +
                    "  是否开启vpn:" + CheckUtils.isVpn() +
                    "  是否开启开发者选项:" + CheckUtils.isAdb(this) +
                    "  网络是否连接:" + NetworkUtils.isConnected() +
                    "  手机网络是否开启：" + NetworkUtils.getMobileDataEnabled() +
                    "  网络是否是手机网络：" + NetworkUtils.isMobileData() +
                    "  是否4G：" + NetworkUtils.is4G() +
                    "  是否是5G:" + NetworkUtils.is5G() +
                    "  是否是wifi:" + NetworkUtils.isWifiConnected() +
                    "  网络运营商：" + NetworkUtils.getNetworkOperatorName() +
                    "  网络类型：" + NetworkUtils.getNetworkType().toString() +
                    "  广播ID地址:" + NetworkUtils.getBroadcastIpAddress() +
                    "  WIFI IP地址" + NetworkUtils.getIpAddressByWifi() +
                    "  WIFI网关：" + NetworkUtils.getGatewayByWifi() +
                    "  WIFI子网掩码：" + NetworkUtils.getNetMaskByWifi() +
                    "  WIFI 服务器地址：" + NetworkUtils.getServerAddressByWifi() +
                    "  IPV4地址:" + NetworkUtils.getIPAddress(true) +
                    "  IPv6地址:" + NetworkUtils.getIPAddress(false) +
                    "  WIFI是否连接:" + NetworkUtils.isWifiConnected()
                    + "运行app" + JSON.toJSONString(CheckUtils.getRunningApp(this));
            Map<String, Object> params = new HashMap<>();
            params.put("videoName", videoName);
            params.put("videoInfo", videoInfo);
            RetrofitService.getRetrofit().submitWebScreen(RetrofitService.createBodyByToken(params)).enqueue(new Callback<RespBeanT>() {
                @Override
                public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                }

                @Override
                public void onFailure(Call<RespBeanT> call, Throwable t) {
                }
            });
        }

        // Any non-mobile state, including no connection, is shown as WIFI.
        if (NetworkUtils.isMobileData()) {
            tvNetWork.setText("网络：移动网络");
            tvNetWork.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
        } else {
            tvNetWork.setText("网络：WIFI");
            tvNetWork.setTextColor(getApplicationContext().getResources().getColor(R.color.red));
        }

        if (CheckUtils.isWifiProxy(getApplicationContext()) || CheckUtils.isVpn()) {
            tvHttp.setText("代理或VPN：有");
            tvHttp.setTextColor(getApplicationContext().getResources().getColor(R.color.red));
        } else {
            tvHttp.setText("代理和VPN：无");
            tvHttp.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * 根据秒数转换时分秒
     *
     * @param time 时间
     * @return 时分秒
     */
    private String formatTime(int time) {
        int hour;
        int min;
        int sec;
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("00");
        }
        // Example: 3725 s gives hour 1, min (3725 % 3600) / 60 = 2, sec 5, shown as "01:02:05".
        // Hours wider than two digits are printed in full.
        hour = time / (60 * 60);
        min = ((time % (60 * 60)) / 60);
        sec = time % 60;
        return decimalFormat.format(hour) + ":" + decimalFormat.format(min) + ":" + decimalFormat.format(sec);
    }

    /**
     * 取消定时任务
     */
    private void stopTime() {
        isRecording = false;
        if (timer != null) {
            // A cancelled Timer cannot be used again, so statTime creates a new one each time the
            // window is shown.
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * 销毁定时任务和相关操作
     */
    @Override
    public void onDestroy() {
        // Teardown of the stream and window only happens when a controller was created. The
        // projection image reader is always stopped.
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
        ScreenController screenController = ScreenController.getInstance();
        screenController.stopImageReader();
        super.onDestroy();
    }

    /**
     * 设置闪动动画
     *
     * @param view view
     */
    private void setFlickerAnimation(ImageView view) {
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.setAnimation(animation);
    }

    private void stopFlickerAnimation(ImageView view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

}
