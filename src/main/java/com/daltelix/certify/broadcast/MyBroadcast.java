/*
 * Receives a broadcast, reads its "state" string extra and passes it to a listener set through
 * SetOnUpdateUI.
 */
package com.daltelix.certify.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcast extends BroadcastReceiver {
    OnUpdateUI onUpdateUI;

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra("state");
        // Throws NullPointerException if SetOnUpdateUI was never called; msg is null when the
        // intent has no "state" extra.
        onUpdateUI.updateUI(msg);
    }

    public void SetOnUpdateUI(OnUpdateUI onUpdateUI) {
        this.onUpdateUI = onUpdateUI;
    }
}
