/*
 * Callback through which MyBroadcast passes on each received state string.
 */
package com.daltelix.certify.broadcast;

public interface OnUpdateUI {
    public void updateUI(String msg);
}
