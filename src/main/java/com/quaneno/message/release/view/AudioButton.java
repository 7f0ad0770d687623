/*
 * Turns a press-and-hold gesture into audio recording events for a listener. Pressing down starts
 * recording and arms a 60-second timeout on the handler. Dragging the finger more than 100 dp
 * upward switches between ready-to-cancel and ready-to-send. Releasing either cancels, rejects a
 * clip shorter than one second, or sends it with its whole-second duration. The hasSend flag is
 * shared by the touch path and the timeout, so each press sends at most one clip.
 */
package com.quaneno.message.release.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.message.release.bean.ChatAudioBean;

/**
 * @description: 录制声音按钮
 */

public class AudioButton extends AppCompatTextView {
    /**
     * Upward drag distance in pixels, converted from 100 dp once at construction, beyond which
     * releasing cancels.
     */
    private int cancelDistance;
    /**
     * Raw screen Y of the last press, so an upward drag makes downY minus the current raw Y
     * positive.
     */
    private float downY = -1;
    /**
     * True while the finger is in the send zone, so each crossing between zones fires its callback
     * only once; it is not reset on a new press.
     */
    private boolean readyToCancel = true;
    /**
     * Message code for the 60-second recording timeout.
     */
    private static int WHAT_TIME = 0;
    /**
     * Set on press only when a listener is attached; used to work out the clip length on release.
     */
    private long startTime = -1;
    private AudioStateChangeListener listener;
    /**
     * Guards against sending twice when both the timeout and the release try to send.
     */
    private boolean hasSend = false;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_TIME && !hasSend && listener != null) {
                ChatAudioBean bean = new ChatAudioBean();
                bean.setDuration("60");
                listener.onSendAudio(bean);
                hasSend = true;
                ToastUtil.showToast("说话时间超时");
            }
        }
    };


    public AudioButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        cancelDistance = DensityUtil.dp2px(context, 100);
    }

    public interface AudioStateChangeListener {
        void onStartRecord();

        void onSendAudio(ChatAudioBean bean);

        void onCancelAudio();

        void onReadyToSend();

        void onReadyToCancel();
    }

    public void setOnAudioStateChangeListener(AudioStateChangeListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // The timeout is posted even when no listener is set; every release or cancel path
            // that ends the press removes it.
            handler.sendEmptyMessageDelayed(WHAT_TIME, 60000);
            downY = event.getRawY();
            if (listener != null) {
                hasSend = false;
                startTime = System.currentTimeMillis();
                listener.onStartRecord();
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Example with cancelDistance 300 px: downY 1500 and rawY 1100 give 400, which is over
            // 300, so the finger is in the cancel zone.
            if (downY - event.getRawY() > cancelDistance) {
                if (listener != null && readyToCancel) {
                    listener.onReadyToCancel();
                }
                readyToCancel = false;
            } else {
                if (listener != null && !readyToCancel) {
                    listener.onReadyToSend();
                }
                readyToCancel = true;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // A release inside the cancel zone drops the clip and the pending timeout, even if the
            // timeout already sent it.
            if (downY - event.getRawY() > cancelDistance) {
                handler.removeMessages(WHAT_TIME);
                if (listener != null) {
                    listener.onCancelAudio();
                }
            } else {
                // Skipped when the timeout has already sent the clip.
                if (listener != null && !hasSend) {
                    // Integer division truncates: 1999 ms gives 1 and is sent as "1", while 900 ms
                    // gives 0 and is treated as too short.
                    int r = (int) ((System.currentTimeMillis() - startTime) / 1000);
                    if (r < 1) {
                        ToastUtil.showToast("说话时间太短");
                        handler.removeMessages(WHAT_TIME);
                        listener.onCancelAudio();
                    } else {
                        ChatAudioBean bean = new ChatAudioBean();
                        bean.setDuration(r + "");
                        listener.onSendAudio(bean);
                        handler.removeMessages(WHAT_TIME);
                        hasSend = true;
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // The system aborted the gesture, so the clip is discarded like a cancel.
            handler.removeMessages(WHAT_TIME);
            if (listener != null) {
                listener.onCancelAudio();
            }
        }
        // Consumes every event so this view keeps receiving the move and up events of the gesture.
        return true;

    }

}
