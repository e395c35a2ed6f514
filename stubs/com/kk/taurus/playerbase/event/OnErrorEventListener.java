// Stand-in for PlayerBase (com.kk.taurus.playerbase), which is not served.
package com.kk.taurus.playerbase.event;

/**
 * Stand-in for PlayerBase's error event code that BaseVideoView sends to its receivers'
 * onErrorEvent when playback fails; the bundle carries the MediaPlayer what/extra under
 * "int_arg1"/"int_arg2".
 */
public interface OnErrorEventListener {
    int ERROR_EVENT_COMMON = -88011;
}
