// Stand-in for PlayerBase (com.kk.taurus.playerbase), which is not served.
package com.kk.taurus.playerbase.assist;

/**
 * Stand-in for PlayerBase's receiver request codes (the library's values): a cover sends them with
 * notifyReceiverEvent, and OnVideoViewEventHandler carries them out.
 */
public interface InterEvent {
    int CODE_REQUEST_PAUSE = -66001;
    int CODE_REQUEST_RESUME = -66003;
    int CODE_REQUEST_STOP = -66007;
    int CODE_REQUEST_RETRY = -660011;
    int CODE_REQUEST_REPLAY = -66013;
}
