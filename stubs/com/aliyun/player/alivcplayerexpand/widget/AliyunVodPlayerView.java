// Stand-in for the Aliyun player demo view (AlivcPlayerExpand), which is not published.
package com.aliyun.player.alivcplayerexpand.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.VideoView;

/**
 * Stand-in for the Aliyun player demo's AliyunVodPlayerView: a RelativeLayout holding an
 * android.widget.VideoView that plays the given path or URL.
 */
public class AliyunVodPlayerView extends RelativeLayout {
    private final VideoView mVideoView;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mVideoView = new VideoView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mVideoView, params);
    }

    public void setVideoPath(String path) {
        mVideoView.setVideoPath(path);
    }

    public void start() {
        mVideoView.start();
    }

    public void pause() {
        mVideoView.pause();
    }

    public void onDestroy() {
        mVideoView.stopPlayback();
    }
}
