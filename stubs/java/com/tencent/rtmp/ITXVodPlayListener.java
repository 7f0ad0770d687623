package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Stand-in for the Tencent LiteAV player SDK (not served). Receives TXVodPlayer's play events
 * (codes in TXLiveConstants, details in the Bundle) on the main thread.
 */
public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
