/*
 * Pages a RecyclerView one item at a time and reports paging events to an OnViewPagerListener. The
 * constructor creates a PagerSnapHelper, and onAttachedToWindow installs it together with a child
 * attach/detach listener. The scroll overrides record the sign of the latest scroll delta in
 * mDrift; the detach callback reads it to say which way a page left. When scrolling settles, the
 * snapped view's adapter position is reported as selected. Every callback is skipped while no
 * listener is set, so the listener can be set before or after attaching.
 */
package com.quaneno.project.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 整页翻动的LinearLayoutManager：一次停在一个条目上，通过OnViewPagerListener通知
 * 初始化完成、条目离开和选中
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * One snap helper per manager; onScrollStateChanged also asks it which view is the current
     * page.
     */
    private PagerSnapHelper mPagerSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * Null until onAttachedToWindow runs; the detach callback needs it to turn a view into its
     * adapter position.
     */
    private RecyclerView mRecyclerView;
    /**
     * 最近一次拖动的方向：正数为向后（下一页），负数为向前
     */
    private int mDrift;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // SnapHelper.attachToRecyclerView throws IllegalStateException if another OnFlingListener
        // is already set, so the helper is only attached when the slot is empty.
        if (view.getOnFlingListener() == null) {
            mPagerSnapHelper.attachToRecyclerView(view);
        }
        // Paired with the removal in onDetachedFromWindow, so attaching the same manager again
        // does not register the listener twice.
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // After the snap finishes, findSnapView gives the child nearest the centre, which is
            // the shown page; with 5 items, resting on position 4 reports isLast as true since 4
            // == 5 - 1.
            View snapView = mPagerSnapHelper.findSnapView(this);
            if (snapView != null && mOnViewPagerListener != null) {
                int position = getPosition(snapView);
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before super, because children scrolled off are recycled inside super and their
        // detach callbacks read mDrift; a positive dx moves toward later items.
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // The first child laid out means the pager is ready.
                    if (mOnViewPagerListener != null && getChildCount() == 1) {
                        mOnViewPagerListener.onInitComplete(view);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (mOnViewPagerListener != null && mRecyclerView != null) {
                        // mDrift of 0 counts as moving forward; the position is
                        // RecyclerView.NO_POSITION if the view no longer maps to an adapter item.
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, mRecyclerView.getChildAdapterPosition(view));
                    }
                }
            };
}
