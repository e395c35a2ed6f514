// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.controller.screen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;

import com.garbeto.sopcastsdk.controller.video.VideoController;
import com.garbeto.sopcastsdk.utils.SopCastLog;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the sopcast SDK's screen controller (one per process). init() asks the user for
 * screen capture with the system consent screen, answered to the activity with request code 101;
 * the service that gets the projection hands it over with setmMediaProjection(). The stand-in
 * reads no virtual display: capture() draws the window of the activity that asked, at the
 * screen's size (a black screen once that activity is gone), and fails before a projection was
 * handed over. stopImageReader() ends capturing and lets init() ask again.
 */
public class ScreenController extends VideoController {
    private static final String TAG = "SopCast";
    private static final int REQUEST_CODE = 101;

    public enum State {IDLE, REQUESTING, CAPTURING}

    /** IDLE: init() may ask for consent; callers reset it to IDLE when consent is refused. */
    public static State state = State.IDLE;

    public static abstract class ScreenCaptureCallback {
        public void onSuccess(Bitmap bitmap) {
            SopCastLog.d(TAG, "screen captured " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }

        public void onFail() {
            SopCastLog.d(TAG, "screen capture failed");
        }
    }

    private static ScreenController sInstance;
    private WeakReference<Activity> mActivity = new WeakReference<>(null);

    public static synchronized ScreenController getInstance() {
        if (sInstance == null) {
            sInstance = new ScreenController();
        }
        return sInstance;
    }

    public void init(Activity activity) {
        if (state != State.IDLE) {
            return;
        }
        mActivity = new WeakReference<>(activity);
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        state = State.REQUESTING;
        activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE);
    }

    public void setmMediaProjection(MediaProjection mediaProjection) {
        state = State.CAPTURING;
    }

    public void capture(ScreenCaptureCallback callback) {
        if (state != State.CAPTURING) {
            callback.onFail();
            return;
        }
        Activity activity = mActivity.get();
        boolean shown = activity != null && !activity.isFinishing() && !activity.isDestroyed();
        DisplayMetrics dm = (shown ? activity.getResources() : android.content.res.Resources.getSystem()).getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        if (shown) {
            activity.getWindow().getDecorView().draw(canvas);
        }
        callback.onSuccess(bitmap);
    }

    public void stopImageReader() {
        stop();
        state = State.IDLE;
    }
}
