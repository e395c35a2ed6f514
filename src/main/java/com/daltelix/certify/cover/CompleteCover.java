/*
 * Puts a replay overlay on a PlayerBase video view. The overlay is hidden on creation, when a
 * source is set, when playback starts or renders, and on any error. It is shown only when playback
 * completes. A tap on replay hides it first and then sends the replay request to the other
 * receivers.
 */
package com.daltelix.certify.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.solsalin.baselibs.databinding.LayoutCompleteCoverBinding;

/**
 * Shown when playback completes, with a replay button that asks the video view to play again.
 */
public class CompleteCover extends BaseCover {
    // PlayerBase player event codes (OnPlayerEventListener) and the replay request (InterEvent).
    private static final int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    /**
     * Starting playback hides the overlay as well as setting a source does.
     */
    private static final int PLAYER_EVENT_ON_START = -99004;
    private static final int PLAYER_EVENT_ON_VIDEO_RENDER_START = -99015;
    private static final int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;
    private static final int CODE_REQUEST_REPLAY = -66013;

    /**
     * Hides the overlay at the end of construction, so it starts invisible however the layout sets
     * it.
     */
    public CompleteCover(Context context) {
        super(context);
        // The view is made by the base constructor, so it is bound here afterwards.
        LayoutCompleteCoverBinding binding = LayoutCompleteCoverBinding.bind(getView());
        // Hides the overlay before sending the request, so it is already gone while the source
        // reloads.
        binding.tvReplay.setOnClickListener(v -> {
            setPlayCompleteState(false);
            notifyReceiverEvent(CODE_REQUEST_REPLAY, null);
        });
        setPlayCompleteState(false);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return LayoutCompleteCoverBinding.inflate(LayoutInflater.from(context)).getRoot();
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Only these four codes change visibility. For example, ON_START hides the overlay and
        // ON_PLAY_COMPLETE shows it, and all other codes leave it as it was.
        switch (eventCode) {
            case PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case PLAYER_EVENT_ON_START:
            case PLAYER_EVENT_ON_VIDEO_RENDER_START:
                setPlayCompleteState(false);
                break;
            case PLAYER_EVENT_ON_PLAY_COMPLETE:
                setPlayCompleteState(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Every error code hides the overlay, so it is never left showing after a failure.
        setPlayCompleteState(false);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        // A replay asked for by another cover hides this one too.
        if (eventCode == CODE_REQUEST_REPLAY) {
            setPlayCompleteState(false);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden overlay takes up no space in the layout.
     */
    private void setPlayCompleteState(boolean complete) {
        setCoverVisibility(complete ? View.VISIBLE : View.GONE);
    }
}
