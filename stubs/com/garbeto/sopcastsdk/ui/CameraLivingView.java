// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garbeto.sopcastsdk.R;
import com.garbeto.sopcastsdk.audio.AudioUtils;
import com.garbeto.sopcastsdk.camera.CameraListener;
import com.garbeto.sopcastsdk.configuration.AudioConfiguration;
import com.garbeto.sopcastsdk.configuration.CameraConfiguration;
import com.garbeto.sopcastsdk.configuration.VideoConfiguration;
import com.garbeto.sopcastsdk.controller.StreamController;
import com.garbeto.sopcastsdk.controller.audio.NormalAudioController;
import com.garbeto.sopcastsdk.controller.video.VideoController;
import com.garbeto.sopcastsdk.entity.Watermark;
import com.garbeto.sopcastsdk.stream.packer.Packer;
import com.garbeto.sopcastsdk.stream.sender.Sender;
import com.garbeto.sopcastsdk.utils.SopCastLog;
import com.garbeto.sopcastsdk.video.effect.Effect;

import java.io.IOException;

/**
 * Stand-in for the sopcast SDK's camera living view. It inflates layout_camera_view, keeps the
 * styleable aspect ratio (width / height, default 9:16) when one side is wrap_content, and
 * previews an android.hardware.Camera into its RenderSurfaceView. The camera opens (after the
 * CAMERA permission check) when init() or resume() is called, on the next main-loop turn, and the
 * CameraListener hears the outcome. start() needs the open camera and a working microphone
 * (RECORD_AUDIO and audio.AudioUtils); the LivingStartListener hears the outcome, and the stream
 * controller then runs the packer into the sender. There is no GL renderer or encoder, so the
 * watermark and the effect are kept for one and the stream carries no frames.
 */
public class CameraLivingView extends FrameLayout {
    public static final int CAMERA_ERROR = 5;
    public static final int AUDIO_ERROR = 6;
    private static final String TAG = "SopCast";

    public interface LivingStartListener {
        void startError(int error);

        void startSuccess();
    }

    private final float mAspectRatio;
    private final RenderSurfaceView mRenderSurfaceView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final VideoController mCameraVideo = new VideoController();
    private final StreamController mStreamController = new StreamController(mCameraVideo, new NormalAudioController());
    private CameraConfiguration mCameraConfiguration = new CameraConfiguration.Builder().build();
    private CameraConfiguration.Facing mFacing = mCameraConfiguration.facing;
    private Camera mCamera;
    private boolean mTorch;
    private boolean mTouchFocus;
    private Watermark mWatermark;
    private Effect mEffect;
    private CameraListener mCameraListener;
    private LivingStartListener mLivingStartListener;

    public CameraLivingView(Context context) {
        this(context, null);
    }

    public CameraLivingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraLivingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CameraLivingView);
        mAspectRatio = a.getFloat(R.styleable.CameraLivingView_aspect_ratio, 9f / 16);
        a.recycle();
        LayoutInflater.from(context).inflate(R.layout.layout_camera_view, this, true);
        mRenderSurfaceView = findViewById(R.id.render_surface_view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / mAspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
            int width = (int) (MeasureSpec.getSize(heightMeasureSpec) * mAspectRatio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void init() {
        mHandler.post(this::openCamera);
    }

    public void setCameraOpenListener(CameraListener listener) {
        mCameraListener = listener;
    }

    public void setLivingStartListener(LivingStartListener listener) {
        mLivingStartListener = listener;
    }

    public void setCameraConfiguration(CameraConfiguration configuration) {
        mCameraConfiguration = configuration;
        mFacing = configuration.facing;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
        mCameraVideo.setVideoConfiguration(configuration);
    }

    public void setPacker(Packer packer) {
        mStreamController.setPacker(packer);
    }

    public void setSender(Sender sender) {
        mStreamController.setSender(sender);
    }

    public void setWatermark(Watermark watermark) {
        mWatermark = watermark;
    }

    public void setEffect(Effect effect) {
        mEffect = effect;
    }

    public void start() {
        final int error = mCamera == null ? CAMERA_ERROR : micWorks() ? 0 : AUDIO_ERROR;
        if (error == 0) {
            setKeepScreenOn(true);
            mStreamController.start();
        } else {
            SopCastLog.d(TAG, "living start error " + error);
        }
        mHandler.post(() -> {
            if (mLivingStartListener == null) {
                return;
            }
            if (error == 0) {
                mLivingStartListener.startSuccess();
            } else {
                mLivingStartListener.startError(error);
            }
        });
    }

    public void stop() {
        setKeepScreenOn(false);
        mStreamController.stop();
    }

    public void pause() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    public void resume() {
        mHandler.post(this::openCamera);
    }

    public void release() {
        stop();
        releaseCamera();
    }

    public void mute(boolean mute) {
        mStreamController.mute(mute);
    }

    public boolean setVideoBps(int bps) {
        return mStreamController.setVideoBps(bps);
    }

    public void switchCamera() {
        mFacing = mFacing == CameraConfiguration.Facing.FRONT ? CameraConfiguration.Facing.BACK : CameraConfiguration.Facing.FRONT;
        if (mCamera == null) {
            return;
        }
        releaseCamera();
        int error = startCamera();
        if (mCameraListener != null) {
            if (error == 0) {
                mCameraListener.onCameraChange();
            } else {
                mCameraListener.onOpenFail(error);
            }
        }
    }

    public void switchTorch() {
        mTorch = !mTorch;
        applyParameters();
    }

    public void switchFocusMode() {
        mTouchFocus = !mTouchFocus;
        applyParameters();
    }

    private void openCamera() {
        int error = startCamera();
        if (mCameraListener != null) {
            if (error == 0) {
                mCameraListener.onOpenSuccess();
            } else {
                mCameraListener.onOpenFail(error);
            }
        }
    }

    /**
     * Opens the camera of the chosen facing (any camera when none faces that way) if it is not
     * open yet, and starts its preview. Returns 0 or a CameraListener error code.
     */
    private int startCamera() {
        if (mCamera == null) {
            if (getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return CameraListener.CAMERA_DISABLED;
            }
            int count = Camera.getNumberOfCameras();
            if (count == 0) {
                return CameraListener.NO_CAMERA;
            }
            int wanted = mFacing == CameraConfiguration.Facing.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == wanted) {
                    id = i;
                    break;
                }
            }
            try {
                mCamera = Camera.open(id);
                mCamera.setPreviewDisplay(mRenderSurfaceView.getHolder());
            } catch (IOException | RuntimeException e) {
                SopCastLog.d(TAG, "camera open failed: " + e);
                releaseCamera();
                return CameraListener.CAMERA_OPEN_FAILED;
            }
            applyParameters();
        }
        mCamera.startPreview();
        return 0;
    }

    private void applyParameters() {
        if (mCamera == null) {
            return;
        }
        mCamera.setDisplayOrientation(mCameraConfiguration.orientation == CameraConfiguration.Orientation.PORTRAIT ? 90 : 0);
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(mTorch ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        parameters.setFocusMode(mTouchFocus ? Camera.Parameters.FOCUS_MODE_AUTO : Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        try {
            mCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            SopCastLog.d(TAG, "camera refused torch/focus mode: " + e);
        }
    }

    private void releaseCamera() {
        if (mCamera == null) {
            return;
        }
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    private boolean micWorks() {
        return getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && AudioUtils.checkMicSupport(new AudioConfiguration());
    }
}
