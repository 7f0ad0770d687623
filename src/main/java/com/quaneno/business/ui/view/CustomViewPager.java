/*
 * Adds no behaviour to ViewPager; its two constructors let it be built in code or inflated from a
 * layout.
 */
package com.quaneno.business.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Tab pager of the project detail screen.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
