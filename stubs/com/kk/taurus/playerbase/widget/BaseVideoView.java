// Stand-in for PlayerBase (com.kk.taurus.playerbase), which is not served.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * Stand-in for PlayerBase's video view: an android.widget.VideoView playing the DataSource, with
 * the group's cover views laid over it. Player events and errors go to every receiver; receiver
 * requests go to the event handler. States are the library's: -2 end, -1 error, 0 idle,
 * 1 initialized, 2 prepared, 3 started, 4 paused, 5 stopped, 6 playback complete.
 */
public class BaseVideoView extends FrameLayout {
    public static final int STATE_END = -2;
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;

    private final VideoView mVideoView;
    private final FrameLayout mCoverContainer;
    private ReceiverGroup mReceiverGroup;
    private OnVideoViewEventHandler mEventHandler;
    private DataSource mDataSource;
    private int mState = STATE_IDLE;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        mCoverContainer = new FrameLayout(context);
        addView(mCoverContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mVideoView.setOnPreparedListener(mp -> {
            boolean play = mState == STATE_STARTED;
            mState = STATE_PREPARED;
            playerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
            if (play) {
                mState = STATE_STARTED;
                // Render start is reported here as soon as a started source is prepared, so it can
                // come before any frame is on screen; PlayerBase reports it when its decoder
                // signals the first rendered video frame.
                playerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
            }
        });
        mVideoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                playerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START, null);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                playerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END, null);
            }
            return false;
        });
        mVideoView.setOnCompletionListener(mp -> {
            mState = STATE_PLAYBACK_COMPLETE;
            playerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            mState = STATE_ERROR;
            Bundle bundle = new Bundle();
            bundle.putInt("int_arg1", what);
            bundle.putInt("int_arg2", extra);
            if (mReceiverGroup != null) {
                for (IReceiver receiver : mReceiverGroup.getReceivers()) {
                    // Every VideoView error reaches the receivers as ERROR_EVENT_COMMON, with the
                    // raw what and extra codes in the bundle; PlayerBase maps the system player's
                    // error codes to its own error events (such as IO or timed out) instead.
                    receiver.onErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, bundle);
                }
            }
            // Handled here, so VideoView shows no dialog of its own.
            return true;
        });
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        if (mReceiverGroup != null) {
            mReceiverGroup.setOnReceiverEventListener(null);
        }
        mCoverContainer.removeAllViews();
        mReceiverGroup = receiverGroup;
        for (IReceiver receiver : receiverGroup.getReceivers()) {
            if (receiver instanceof BaseCover) {
                mCoverContainer.addView(((BaseCover) receiver).getView(),
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        receiverGroup.setOnReceiverEventListener((eventCode, bundle) -> {
            if (mEventHandler != null) {
                mEventHandler.onAssistHandle(this, eventCode, bundle);
            }
        });
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        mEventHandler = eventHandler;
    }

    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
        mVideoView.setVideoPath(dataSource.getData());
        mState = STATE_INITIALIZED;
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable_data", dataSource);
        playerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    public void start() {
        if (mDataSource == null) {
            return;
        }
        mVideoView.start();
        mState = STATE_STARTED;
        playerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
    }

    public void pause() {
        if (!isInPlaybackState()) {
            return;
        }
        mVideoView.pause();
        mState = STATE_PAUSED;
        playerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
    }

    public void resume() {
        if (mState != STATE_PAUSED) {
            return;
        }
        mVideoView.start();
        mState = STATE_STARTED;
        playerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
    }

    public void stop() {
        if (mState == STATE_IDLE || mState == STATE_END) {
            return;
        }
        mVideoView.stopPlayback();
        mState = STATE_STOPPED;
        playerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
    }

    /**
     * Plays the current data source again from msc milliseconds; nothing without a data source.
     */
    public void rePlay(int msc) {
        if (mDataSource == null) {
            return;
        }
        setDataSource(mDataSource);
        mVideoView.seekTo(msc);
        start();
    }

    public void stopPlayback() {
        mVideoView.stopPlayback();
        mState = STATE_END;
        playerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
    }

    public int getState() {
        return mState;
    }

    public boolean isInPlaybackState() {
        return mState == STATE_PREPARED || mState == STATE_STARTED || mState == STATE_PAUSED
                || mState == STATE_PLAYBACK_COMPLETE;
    }

    private void playerEvent(int eventCode, Bundle bundle) {
        if (mReceiverGroup == null) {
            return;
        }
        for (IReceiver receiver : mReceiverGroup.getReceivers()) {
            receiver.onPlayerEvent(eventCode, bundle);
        }
    }
}
