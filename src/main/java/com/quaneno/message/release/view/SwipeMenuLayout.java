package com.quaneno.message.release.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单行: the first child is the row's content, the children after it are the menu, laid out
 * to the right of the content. A horizontal drag to the left scrolls the menu in; released past
 * half of the menu's width it stays open, otherwise it closes. Only one row is open at a time, and
 * a tap on the content of an open row closes it instead of clicking it.
 */
public class SwipeMenuLayout extends ViewGroup {
    private int mScaledTouchSlop;
    /**
     * Total width of the menu children.
     */
    private int mRightMenuWidths;
    private boolean isSwipeEnable = true;
    private float mDownX, mDownY, mLastX;
    /**
     * True once the current gesture has become a horizontal drag.
     */
    private boolean isUserSwiped;
    /**
     * The row whose menu is open, if any.
     */
    private static SwipeMenuLayout mViewCache;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    /**
     * Called on every bind; a recycled row always starts closed.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
        close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int height = 0;
        mRightMenuWidths = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
            if (i == 0) {
                contentWidth = child.getMeasuredWidth();
            }
        }
        // menu children that match the parent's height get the row's height
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            mRightMenuWidths += child.getMeasuredWidth();
        }
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSwipeEnable) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = mLastX = ev.getRawX();
                    mDownY = ev.getRawY();
                    isUserSwiped = false;
                    if (mViewCache != null && mViewCache != this) {
                        mViewCache.close();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float distanceX = Math.abs(ev.getRawX() - mDownX);
                    if (!isUserSwiped && distanceX > mScaledTouchSlop && distanceX > Math.abs(ev.getRawY() - mDownY)) {
                        isUserSwiped = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (isUserSwiped) {
                        int scrollX = getScrollX() + (int) (mLastX - ev.getRawX());
                        scrollTo(Math.max(0, Math.min(scrollX, mRightMenuWidths)), 0);
                    }
                    mLastX = ev.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (isUserSwiped) {
                        if (getScrollX() > mRightMenuWidths / 2) {
                            expand();
                        } else {
                            close();
                        }
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isSwipeEnable) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (isUserSwiped) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (isUserSwiped) {
                        return true;
                    }
                    // a tap on the content of an open row closes it
                    if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                        close();
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void expand() {
        scrollTo(mRightMenuWidths, 0);
        mViewCache = this;
    }

    private void close() {
        scrollTo(0, 0);
        if (mViewCache == this) {
            mViewCache = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }
}
