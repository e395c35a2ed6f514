// Stand-in for PlayerBase (com.kk.taurus.playerbase), which is not served.
package com.kk.taurus.playerbase.event;

/**
 * Stand-in for PlayerBase's player event codes (the library's values) that BaseVideoView sends
 * to its receivers' onPlayerEvent. PLAYER_EVENT_ON_DATA_SOURCE_SET carries the DataSource under
 * "serializable_data".
 */
public interface OnPlayerEventListener {
    int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    int PLAYER_EVENT_ON_START = -99004;
    int PLAYER_EVENT_ON_PAUSE = -99005;
    int PLAYER_EVENT_ON_RESUME = -99006;
    int PLAYER_EVENT_ON_STOP = -99007;
    int PLAYER_EVENT_ON_DESTROY = -99009;
    int PLAYER_EVENT_ON_BUFFERING_START = -99010;
    int PLAYER_EVENT_ON_BUFFERING_END = -99011;
    int PLAYER_EVENT_ON_VIDEO_RENDER_START = -99015;
    int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;
    int PLAYER_EVENT_ON_PREPARED = -99018;
}
