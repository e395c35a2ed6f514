// Stand-in for PlayerBase (com.kk.taurus.playerbase), which is not served.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * Stand-in for PlayerBase's default handler of receiver requests: pause, resume, stop, and replay
 * from the start; retry replays from the position in "int_data" (0 when absent). Other codes are
 * left to subclasses.
 */
public class OnVideoViewEventHandler {
    public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case InterEvent.CODE_REQUEST_PAUSE:
                assist.pause();
                break;
            case InterEvent.CODE_REQUEST_RESUME:
                assist.resume();
                break;
            case InterEvent.CODE_REQUEST_STOP:
                assist.stop();
                break;
            case InterEvent.CODE_REQUEST_REPLAY:
                assist.rePlay(0);
                break;
            case InterEvent.CODE_REQUEST_RETRY:
                assist.rePlay(bundle == null ? 0 : bundle.getInt("int_data"));
                break;
            default:
                break;
        }
    }
}
