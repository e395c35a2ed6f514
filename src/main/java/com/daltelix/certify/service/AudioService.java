package com.daltelix.certify.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.daltelix.certify.R;
import com.daltelix.certify.http.Api;
import com.daltelix.certify.ui.activity.proof.PushAudioActivity;
import com.garbeto.sopcastsdk.controller.StreamController;
import com.garbeto.sopcastsdk.controller.audio.NormalAudioController;
import com.garbeto.sopcastsdk.stream.packer.rtmp.RtmpPacker;
import com.garbeto.sopcastsdk.stream.sender.rtmp.RtmpSender;
import com.garbeto.sopcastsdk.utils.SopCastLog;
import com.solsalin.baselibs.utils.ToastUtil;

/**
 * 云录音服务：streams the microphone alone to the recording server under the "videoName" extra,
 * and tells PushAudioActivity through the "UPDATE" broadcast when recording has started and when
 * it has stopped.
 */
public class AudioService extends Service {
    private String notificationId = "audioserviceid";
    private String notificationName = "audioservicename";
    /**
     * Set from creation to destruction, so the screen knows there is a service to stop even before
     * the stream is connected.
     */
    public static boolean isStarted = false;
    private NotificationManager notificationManager;
    private StreamController mStreamController;
    private RtmpSender mRtmpSender;
    private String videoName;

    private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {
        @Override
        public void onConnecting() {
            SopCastLog.d("SopCast", "audio connecting: " + videoName);
        }

        @Override
        public void onConnected() {
            mStreamController.start();
            sendState("start");
        }

        @Override
        public void onDisConnected() {
            ToastUtil.showShort(getApplicationContext(), "网络已断开，录音结束");
            // onDestroy sends "stop", so the screen closes the same way as after a normal stop.
            stopSelf();
        }

        @Override
        public void onPublishFail() {
            ToastUtil.showShort(getApplicationContext(), "数据上传失败，录音结束");
            stopSelf();
        }

        @Override
        public void onNetGood() {
            SopCastLog.d("SopCast", "audio net good");
        }

        @Override
        public void onNetBad() {
            // Audio has a fixed rate, so a bad network is only logged.
            SopCastLog.d("SopCast", "audio net bad");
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
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // startForegroundService requires this call soon after the start.
        startForeground(1, getNotification());
        videoName = intent.getStringExtra("videoName");

        mRtmpSender = new RtmpSender();
        mRtmpSender.setAudioParams(44100, 16, false);
        mRtmpSender.setSenderListener(mSenderListener);
        RtmpPacker packer = new RtmpPacker();
        packer.initAudioParams(44100, 16, false);
        // No video controller: only the microphone is encoded and sent.
        mStreamController = new StreamController(null, new NormalAudioController());
        mStreamController.setSender(mRtmpSender);
        mStreamController.setPacker(packer);
        // The same address PushAudioActivity registers the name for.
        mRtmpSender.setAddress(Api.URL_RTMP + videoName + "?key=YOUR_STREAM_KEY");
        mRtmpSender.connect();
        // Not sticky: a restart after the system kills the service would bring a null intent and
        // no stream name.
        return START_NOT_STICKY;
    }

    private void sendState(String state) {
        Intent intent = new Intent(PushAudioActivity.FLAG);
        intent.setPackage(getPackageName());
        intent.putExtra("state", state);
        sendBroadcast(intent);
    }

    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle("云录音取证")
                .setContentText("正在录音中...");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        return builder.build();
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        if (mStreamController != null) {
            mStreamController.stop();
        }
        isStarted = false;
        sendState("stop");
        super.onDestroy();
    }
}
