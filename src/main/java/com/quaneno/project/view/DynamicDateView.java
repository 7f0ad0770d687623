/*
 * A vertical, centered date label. Each setDate call rebuilds its children, showing "今日" when the
 * timestamp falls on the current calendar day. Any other day shows the day of the month stacked
 * above the month. Dates are read with the deprecated Date getters, so they follow the device's
 * default time zone.
 */
package com.quaneno.project.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.quaneno.commonlib.R;

import java.util.Date;

/**
 * 动态适配时间显示控件
 */

public class DynamicDateView extends LinearLayout {
    public DynamicDateView(Context context) {
        this(context, null);
    }

    public DynamicDateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicDateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 设置时间显示
     *
     * @param time 时间戳
     */
    public void setDate(long time) {
        // Clearing first keeps repeated calls from stacking labels.
        removeAllViews();
        Date date = new Date(time);
        Date cDate = new Date(System.currentTimeMillis());
        //相同日期显示今日
        if (date.getYear() == cDate.getYear() && date.getMonth() == cDate.getMonth() && date.getDate() == cDate.getDate()) {
            MediumTextView today = new MediumTextView(getContext());
            today.setText("今日");
            today.setIncludeFontPadding(false);
            // The size is a pixel dimension read from resources and applied as px, so it is not
            // scaled a second time.
            today.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_15));
            today.setTextColor(0xFF000000);
            addView(today, createLayoutParams());
        } else {
            MediumTextView day = new MediumTextView(getContext());
            day.setText(String.valueOf(date.getDate()));
            day.setIncludeFontPadding(false);
            day.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_18));
            day.setTextColor(0xFF000000);
            addView(day, createLayoutParams());
            MediumTextView mouth = new MediumTextView(getContext());
            // getMonth is zero-based, hence the +1: a timestamp on 5 March shows "5" above "3月".
            mouth.setText(String.valueOf(date.getMonth() + 1) + "月");
            mouth.setIncludeFontPadding(false);
            mouth.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_10));
            mouth.setTextColor(0xFF000000);
            addView(mouth, createLayoutParams());
        }
    }

    private ConstraintLayout.LayoutParams createLayoutParams() {
        return new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
    }
}
