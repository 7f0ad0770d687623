package com.quaneno.project.manager;

import android.view.View;

/**
 * 描述:
 */


public interface OnViewPagerListener {
    /**
     * 初始化完成
     * @param view view
     */
    void onInitComplete(View view);
    /**
     * 释放view
     * @param isNext next or pre
     * @param position item
     */
    void onPageRelease(boolean isNext, int position);
    /**
     * 选中view
     * @param position item
     */
    void onPageSelected(int position, boolean isBottom);
}
