// Stand-in for PlayerBase (com.kk.taurus.playerbase), which is not served.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for PlayerBase's cover: a receiver with a view that BaseVideoView lays over the video.
 * Subclasses build the view in onCreateCoverView and handle the IReceiver events;
 * notifyReceiverEvent sends a request (InterEvent codes) to the group's other receivers and to
 * the video view's event handler.
 */
public abstract class BaseCover implements IReceiver {
    private final View mCoverView;
    ReceiverGroup mGroup;

    public BaseCover(Context context) {
        mCoverView = onCreateCoverView(context);
    }

    protected abstract View onCreateCoverView(Context context);

    public final View getView() {
        return mCoverView;
    }

    public final void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    /**
     * The values of the group this cover was added to; null before it is added.
     */
    protected final GroupValue getGroupValue() {
        return mGroup == null ? null : mGroup.getGroupValue();
    }

    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mGroup != null) {
            mGroup.dispatchReceiverEvent(this, eventCode, bundle);
        }
    }
}
