package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent LiteAV video-on-demand player (not served). It decodes and renders
 * nothing: it keeps the URL and the play state and reports play events to its listeners on the
 * main thread, as the SDK does. startPlay(url) loads (PLAY_EVT_RCV_FIRST_I_FRAME) and, with
 * autoPlay on (the default), plays; with autoPlay off it waits for resume(). Playing reports
 * PLAY_EVT_PLAY_BEGIN once, then PLAY_EVT_PLAY_PROGRESS every 500 ms with position, duration and
 * playable duration in ms, and PLAY_EVT_PLAY_END at the end. The clip length is the JVM system
 * property "tencent.rtmp.durationMs" (default 30000). pause/resume/seek/stopPlay change the
 * state; after stopPlay no more events come.
 */
public class TXVodPlayer {
    private static final int TICK_MS = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener vodListener;
    private ITXVodPlayListener playListener;
    private TXCloudVideoView playerView;
    private TXVodPlayConfig config;
    private boolean autoPlay = true;
    private boolean hardwareDecode;
    private int renderMode;
    private String url;
    private boolean loaded;
    private boolean begun;
    private boolean playing;
    private long positionMs;
    private long durationMs;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            positionMs = Math.min(positionMs + TICK_MS, durationMs);
            report(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, "progress");
            if (positionMs >= durationMs) {
                playing = false;
                loaded = false;
                report(TXLiveConstants.PLAY_EVT_PLAY_END, "play end");
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        vodListener = listener;
    }

    /** The SDK's older listener setter; events go to this listener as well. */
    public void setPlayListener(ITXVodPlayListener listener) {
        playListener = listener;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Returns 0 when the URL is taken, -1 when it is empty. */
    public int startPlay(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        stopPlay(true);
        url = playUrl;
        durationMs = Long.getLong("tencent.rtmp.durationMs", 30000);
        loaded = true;
        report(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "first frame");
        if (autoPlay) {
            resume();
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
        begun = false;
        playing = false;
        positionMs = 0;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (!loaded || playing) {
            return;
        }
        playing = true;
        if (!begun) {
            begun = true;
            report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin");
        }
        handler.postDelayed(tick, TICK_MS);
    }

    /** Moves the play position to the given second. */
    public void seek(float seconds) {
        positionMs = Math.max(0, Math.min((long) (seconds * 1000), durationMs));
    }

    private void report(final int event, String msg) {
        final Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_MSG, msg);
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) positionMs);
        param.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) durationMs);
        param.putInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS, (int) durationMs);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (vodListener != null) {
                    vodListener.onPlayEvent(TXVodPlayer.this, event, param);
                }
                if (playListener != null) {
                    playListener.onPlayEvent(TXVodPlayer.this, event, param);
                }
            }
        });
    }
}
