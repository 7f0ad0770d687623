package com.lcodecore.tkrefreshlayout.utils;

import android.content.Context;

/**
 * Stand-in for TwinklingRefreshLayout's helper (com.lcodecore:tkrefreshlayout, not served by any
 * registry): converts dp to pixels with the screen density.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
