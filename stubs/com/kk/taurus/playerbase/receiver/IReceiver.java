// Stand-in for PlayerBase (com.kk.taurus.playerbase), which is not served.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

/**
 * Stand-in for PlayerBase's receiver: it hears the player's events, its errors and the requests
 * other receivers send.
 */
public interface IReceiver {
    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    void onReceiverEvent(int eventCode, Bundle bundle);
}
