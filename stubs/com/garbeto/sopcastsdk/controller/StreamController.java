// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.controller;

import com.garbeto.sopcastsdk.controller.audio.NormalAudioController;
import com.garbeto.sopcastsdk.controller.video.VideoController;
import com.garbeto.sopcastsdk.stream.packer.Packer;
import com.garbeto.sopcastsdk.stream.sender.Sender;

/**
 * Stand-in for the sopcast SDK's stream controller: start() opens the sender, starts the packer
 * (whose packets go to the sender) and the video and audio sources; stop() undoes it. Both are
 * ignored when already in that state, and start() needs a packer and a sender. The video
 * controller may be null (an audio-only stream).
 */
public class StreamController implements Packer.OnPacketListener {
    private final VideoController mVideoController;
    private final NormalAudioController mAudioController;
    private Packer mPacker;
    private Sender mSender;
    private boolean mStarted;

    public StreamController(VideoController videoController, NormalAudioController audioController) {
        mVideoController = videoController;
        mAudioController = audioController;
    }

    public void setPacker(Packer packer) {
        mPacker = packer;
    }

    public void setSender(Sender sender) {
        mSender = sender;
    }

    public Sender getSender() {
        return mSender;
    }

    public synchronized void start() {
        if (mStarted || mPacker == null || mSender == null) {
            return;
        }
        mStarted = true;
        mSender.start();
        mPacker.setPacketListener(this);
        mPacker.start();
        if (mVideoController != null) {
            mVideoController.start();
        }
        mAudioController.start();
    }

    public synchronized void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        if (mVideoController != null) {
            mVideoController.stop();
        }
        mAudioController.stop();
        mPacker.stop();
        mSender.stop();
    }

    public void mute(boolean mute) {
        mAudioController.mute(mute);
    }

    public boolean setVideoBps(int bps) {
        return mVideoController != null && mVideoController.setVideoBps(bps);
    }

    @Override
    public void onPacket(byte[] data, int packetType) {
        mSender.onData(data, packetType);
    }
}
