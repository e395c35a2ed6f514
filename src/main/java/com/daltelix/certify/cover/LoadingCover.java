/*
 * Shows a loading cover over a PlayerBase video view while waiting is expected and hides it once
 * playback can be seen. The show and hide codes pair up: setting a source is matched by render
 * start, buffering start by buffering end, and seek by seek complete. Stop, completion and any
 * error also hide it. A replay request from the complete cover shows it again.
 */
package com.daltelix.certify.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.solsalin.baselibs.databinding.LayoutLoadingCoverBinding;

/**
 * Loading indicator over the player: shown from a new source, a seek or buffering until the video
 * renders, buffering ends or playback stops.
 */
public class LoadingCover extends BaseCover {
    // PlayerBase player event codes (OnPlayerEventListener).
    private static final int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    private static final int PLAYER_EVENT_ON_STOP = -99007;
    private static final int PLAYER_EVENT_ON_BUFFERING_START = -99010;
    private static final int PLAYER_EVENT_ON_BUFFERING_END = -99011;
    private static final int PLAYER_EVENT_ON_SEEK_TO = -99013;
    private static final int PLAYER_EVENT_ON_SEEK_COMPLETE = -99014;
    private static final int PLAYER_EVENT_ON_VIDEO_RENDER_START = -99015;
    /**
     * Completion hides the cover, so a stalled buffer at the end does not leave it visible.
     */
    private static final int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;
    // Replay request sent by the complete cover (InterEvent).
    private static final int CODE_REQUEST_REPLAY = -66013;

    /**
     * Does not set visibility here, so until the first event the cover follows its layout.
     */
    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return LayoutLoadingCoverBinding.inflate(LayoutInflater.from(context)).getRoot();
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // For example, a seek shows the cover with ON_SEEK_TO and ON_SEEK_COMPLETE hides it. If
        // buffering then starts, the cover shows again until ON_BUFFERING_END.
        switch (eventCode) {
            case PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case PLAYER_EVENT_ON_BUFFERING_START:
            case PLAYER_EVENT_ON_SEEK_TO:
                setLoadingState(true);
                break;
            case PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case PLAYER_EVENT_ON_BUFFERING_END:
            case PLAYER_EVENT_ON_SEEK_COMPLETE:
            // Stopping hides the cover even if a seek or buffering never reported its end.
            case PLAYER_EVENT_ON_STOP:
            case PLAYER_EVENT_ON_PLAY_COMPLETE:
                setLoadingState(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // An error ends loading; the error itself is reported by the player's handler.
        setLoadingState(false);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        // A replay from the complete cover loads the source again.
        if (eventCode == CODE_REQUEST_REPLAY) {
            // Shows the cover straight away, before the player reports a new source.
            setLoadingState(true);
        }
    }

    /**
     * Uses GONE, so the hidden cover takes up no layout space.
     */
    private void setLoadingState(boolean show) {
        setCoverVisibility(show ? View.VISIBLE : View.GONE);
    }
}
