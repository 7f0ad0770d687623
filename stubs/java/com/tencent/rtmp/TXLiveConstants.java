package com.tencent.rtmp;

/**
 * Stand-in for the Tencent LiteAV player SDK (com.tencent.liteav:LiteAVSDK_Player, not served;
 * the served LiteAVSDK_Professional 9.1 has no EVT_MSG). Event codes that TXVodPlayer reports
 * through ITXVodPlayListener.onPlayEvent, and the keys of the event Bundle.
 */
public class TXLiveConstants {
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    public static final int PLAY_ERR_FILE_NOT_FOUND = -2303;

    public static final String EVT_MSG = "EVT_MSG";
    public static final String EVT_PLAY_PROGRESS_MS = "EVT_PLAY_PROGRESS_MS";
    public static final String EVT_PLAY_DURATION_MS = "EVT_PLAY_DURATION_MS";
    public static final String EVT_PLAYABLE_DURATION_MS = "EVT_PLAYABLE_DURATION_MS";
}
