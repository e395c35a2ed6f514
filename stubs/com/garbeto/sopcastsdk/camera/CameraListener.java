// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.camera;

/**
 * Stand-in for the sopcast SDK's camera listener: CameraLivingView reports the camera opening,
 * failing (with one of the codes below) and switching.
 */
public interface CameraListener {
    int CAMERA_DISABLED = 1;
    int NO_CAMERA = 2;
    int CAMERA_OPEN_FAILED = 3;

    void onOpenSuccess();

    void onOpenFail(int error);

    void onCameraChange();
}
