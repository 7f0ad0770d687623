/*
 * Wraps one child and turns a leftward drag past that child's right edge into a load-more gesture.
 * onInterceptTouchEvent records the down position and takes over the stream once the drag goes
 * left beyond touch slop while the child cannot scroll further right. onTouchEvent then moves the
 * child left by half the drag, fires onLoadMore on release if the pull reached 60dp, and animates
 * the child back. Only the first child is moved or queried.
 */
package com.quaneno.project.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 横向“左滑加载更多”容器：子View（如ViewPager）已滑到最右后继续向左拖，
 * 内容跟随拖动，松手时拖过阈值就回调OnLoadMoreListener，然后回弹
 */
public class HorizontalLoadMoreLayout extends FrameLayout {

    private OnLoadMoreListener onLoadMoreListener;
    private final int touchSlop;
    private final int loadMoreDistance;
    /**
     * X of the last ACTION_DOWN; set in onInterceptTouchEvent because a down the child consumes
     * never reaches onTouchEvent.
     */
    private float downX;
    /**
     * Current leftward translation of the child: 0 or negative, reset on each down and release.
     */
    private float dragOffset;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public HorizontalLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp in pixels; at density 3 this is 180.
        loadMoreDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                View target = getChildAt(0);
                // Takes over only a leftward drag that the child can no longer scroll.
                if (target != null && ev.getX() - downX < -touchSlop && !target.canScrollHorizontally(1)) {
                    // Returning true sends the child ACTION_CANCEL and routes the rest of the
                    // gesture to onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getChildAt(0);
        if (target == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger distance, and only to the left.
                dragOffset = Math.min(0, ev.getX() - downX) / 2;
                target.setTranslationX(dragOffset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // dragOffset is negative, so it is negated before comparing with the positive
                // threshold.
                if (-dragOffset >= loadMoreDistance && onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
                dragOffset = 0;
                // The child springs back whether or not onLoadMore ran; the offset is cleared
                // first so a new gesture starts from 0.
                target.animate().translationX(0).start();
                break;
            default:
                break;
        }
        // Consumes every event, so a down no child took keeps the whole gesture here.
        return true;
    }
}
