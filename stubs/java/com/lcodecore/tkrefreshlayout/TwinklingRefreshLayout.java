package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

/**
 * Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served by any
 * registry): a pull-to-refresh container around one content view. Dragging the content down
 * from its top shows the header view; released past headHeight (80dp) it refreshes: the header
 * stays, its startAnim runs and onRefresh(this) is called until finishRefreshing(). Dragging up
 * from the content's end does the same with the bottom view, bottomHeight (60dp) and
 * onLoadMore(this) until finishLoadmore().
 * Subclasses override onRefresh/onLoadMore.
 */
public class TwinklingRefreshLayout extends RelativeLayout {
    private final FrameLayout headerContainer;
    private final FrameLayout bottomContainer;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private View content;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private final float headHeight;
    private final float maxHeadHeight;
    private final float bottomHeight;
    private final float maxBottomHeight;
    private final int touchSlop;
    private float downY;
    private float offset;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Heights here are fixed dp values, and attrs goes only to RelativeLayout. The library
        // layout also reads these heights and its enable flags from its tr_ XML attributes, which
        // this stub ignores.
        headHeight = DensityUtil.dp2px(context, 80);
        maxHeadHeight = DensityUtil.dp2px(context, 120);
        bottomHeight = DensityUtil.dp2px(context, 60);
        maxBottomHeight = DensityUtil.dp2px(context, 120);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerContainer = new FrameLayout(context);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        headerParams.addRule(ALIGN_PARENT_TOP);
        addView(headerContainer, headerParams);

        bottomContainer = new FrameLayout(context);
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomContainer, bottomParams);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != headerContainer && child != bottomContainer) {
            content = child;
        }
    }

    public void setHeaderView(IHeaderView header) {
        headerView = header;
        headerContainer.removeAllViews();
        headerContainer.addView(header.getView(), params(header.getView(), Gravity.BOTTOM));
    }

    public void setBottomView(IBottomView bottom) {
        bottomView = bottom;
        bottomContainer.removeAllViews();
        bottomContainer.addView(bottom.getView(), params(bottom.getView(), Gravity.TOP));
    }

    private static FrameLayout.LayoutParams params(View view, int gravity) {
        FrameLayout.LayoutParams lp = view.getLayoutParams() instanceof MarginLayoutParams
                ? new FrameLayout.LayoutParams((MarginLayoutParams) view.getLayoutParams())
                : new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = gravity;
        return lp;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** Called when a refresh starts; the base layout has nothing to do. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** Called when a load-more starts; the base layout has nothing to do. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        headerView.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                refreshing = false;
                setOffset(rest());
                headerView.reset();
            }
        });
    }

    public void finishLoadmore() {
        if (!loading) {
            return;
        }
        loading = false;
        bottomView.onFinish();
        bottomView.reset();
        setOffset(rest());
    }

    /** Where the content sits when not dragged: below the header or above the bottom while busy. */
    private float rest() {
        return refreshing ? headHeight : loading ? -bottomHeight : 0;
    }

    private boolean canPullDown() {
        return enableRefresh && headerView != null && !refreshing
                && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return enableLoadmore && bottomView != null && !refreshing && !loading
                && content != null && !content.canScrollVertically(1);
    }

    private void setOffset(float value) {
        offset = value;
        headerContainer.getLayoutParams().height = (int) Math.max(value, 0);
        bottomContainer.getLayoutParams().height = (int) Math.max(-value, 0);
        headerContainer.requestLayout();
        bottomContainer.requestLayout();
        if (content != null) {
            content.setTranslationY(value);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) / 2;
                if (dy > 0 && canPullDown()) {
                    setOffset(Math.min(dy, maxHeadHeight));
                    headerView.onPullingDown(offset / headHeight, maxHeadHeight, headHeight);
                } else if (dy < 0 && canPullUp()) {
                    setOffset(Math.max(dy, -maxBottomHeight));
                    bottomView.onPullingUp(-offset / bottomHeight, maxBottomHeight, bottomHeight);
                } else {
                    setOffset(rest());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        if (refreshing) {
            return;
        }
        if (offset >= headHeight) {
            refreshing = true;
            setOffset(headHeight);
            headerView.startAnim(maxHeadHeight, headHeight);
            onRefresh(this);
        } else if (offset > 0) {
            headerView.onPullReleasing(offset / headHeight, maxHeadHeight, headHeight);
            setOffset(rest());
        } else if (!loading && offset <= -bottomHeight) {
            loading = true;
            setOffset(-bottomHeight);
            bottomView.startAnim(maxBottomHeight, bottomHeight);
            onLoadMore(this);
        } else if (!loading && offset < 0) {
            bottomView.onPullReleasing(-offset / bottomHeight, maxBottomHeight, bottomHeight);
            setOffset(rest());
        }
    }
}
