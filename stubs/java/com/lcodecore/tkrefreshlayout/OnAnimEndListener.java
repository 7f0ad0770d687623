package com.lcodecore.tkrefreshlayout;

/**
 * Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served by any
 * registry). A header view calls it back when its finish animation is over.
 */
public interface OnAnimEndListener {
    void onAnimEnd();
}
