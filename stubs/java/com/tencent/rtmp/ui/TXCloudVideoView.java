package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Tencent LiteAV player SDK (not served). The surface a TXVodPlayer renders
 * into; the stand-in player decodes nothing, so it stays an empty frame, writes no log and has
 * nothing to free.
 */
public class TXCloudVideoView extends FrameLayout {
    private boolean logDisabled;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableLog(boolean disable) {
        logDisabled = disable;
    }

    public void onDestroy() {
    }
}
