package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served by any
 * registry). The view shown below the content while it is pulled up and loading more;
 * fraction is the pulled distance over the load threshold (bottomHeight).
 */
public interface IBottomView {
    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void startAnim(float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();
}
