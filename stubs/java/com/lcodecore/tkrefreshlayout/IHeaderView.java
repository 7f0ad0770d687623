package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served by any
 * registry). The view shown above the content while it is pulled down and refreshing;
 * fraction is the pulled distance over the refresh threshold (headHeight).
 */
public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}
