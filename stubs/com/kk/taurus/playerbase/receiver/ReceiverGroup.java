// Stand-in for PlayerBase (com.kk.taurus.playerbase), which is not served.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for PlayerBase's receiver group: receivers by key (in the order added), their shared
 * GroupValue, and the route of a receiver's request to the other receivers and to the video view.
 */
public class ReceiverGroup {
    public interface OnReceiverEventListener {
        void onReceiverEvent(int eventCode, Bundle bundle);
    }

    private final Map<String, IReceiver> mReceivers = new LinkedHashMap<>();
    private final GroupValue mGroupValue = new GroupValue();
    private OnReceiverEventListener mListener;

    public void addReceiver(String key, IReceiver receiver) {
        mReceivers.put(key, receiver);
        if (receiver instanceof BaseCover) {
            ((BaseCover) receiver).mGroup = this;
        }
    }

    public GroupValue getGroupValue() {
        return mGroupValue;
    }

    public Collection<IReceiver> getReceivers() {
        return mReceivers.values();
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        mListener = listener;
    }

    void dispatchReceiverEvent(IReceiver from, int eventCode, Bundle bundle) {
        for (IReceiver receiver : mReceivers.values()) {
            if (receiver != from) {
                receiver.onReceiverEvent(eventCode, bundle);
            }
        }
        if (mListener != null) {
            mListener.onReceiverEvent(eventCode, bundle);
        }
    }
}
