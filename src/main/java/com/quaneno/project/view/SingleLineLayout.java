/*
 * Lays tag labels out in a single row. setData rebuilds one bordered TextView per string.
 * onMeasure measures each tag at its natural width and counts in shownCount how many fit before
 * the first overflow. onLayout places that many from the left with fixed spacing and collapses the
 * rest. The count is shared state between the two passes, so onLayout relies on the preceding
 * measure.
 */
package com.quaneno.project.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaneno.project.R;

import java.util.List;

/**
 * 单行标签：从左到右排列，放不下的标签不显示
 */
public class SingleLineLayout extends ViewGroup {

    /**
     * Gap placed between neighbouring tags only, not before the first.
     */
    private int spacing;
    /**
     * How many tags fit in the row at the last measure.
     */
    private int shownCount;

    public SingleLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(6);
    }

    public void setData(List<String> tags) {
        // Old tags are always dropped, so null or an empty list leaves an empty row.
        removeAllViews();
        if (tags == null) {
            return;
        }
        // One color serves both the text and the 1px border.
        int color = getResources().getColor(R.color.color_92959B);
        for (String tag : tags) {
            TextView textView = new TextView(getContext());
            textView.setText(tag);
            textView.setSingleLine();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textView.setTextColor(color);
            textView.setPadding(dp(4), dp(1), dp(4), dp(1));
            GradientDrawable background = new GradientDrawable();
            // The stroke width is 1 raw pixel, not 1dp, so it stays thin on every density.
            background.setStroke(1, color);
            background.setCornerRadius(dp(2));
            textView.setBackground(background);
            addView(textView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, every tag counts as fitting.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int used = 0;
        int height = 0;
        shownCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Tags are measured unbounded, so a tag wider than the row is not squeezed; it ends
            // the row.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Example with maxWidth 200 and spacing 18: tag widths 80, 70 and 60 give used 80,
            // then 168 (70 + 18), then 246 for the third, which breaks, so shownCount is 2.
            int width = child.getMeasuredWidth() + (i > 0 ? spacing : 0);
            // The first tag that does not fit ends the row; it and all after it are not shown.
            if (used + width > maxWidth) {
                break;
            }
            used += width;
            height = Math.max(height, child.getMeasuredHeight());
            shownCount++;
        }
        // resolveSize keeps the content size under AT_MOST unless it is larger, and uses the given
        // size under EXACTLY.
        setMeasuredDimension(resolveSize(used + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i >= shownCount) {
                // Zero-sized bounds keep tags past the cut from drawing at positions left over
                // from an earlier layout.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            // Advances by the same width plus spacing that onMeasure counted, so shown tags match
            // the measured row.
            left += child.getMeasuredWidth() + spacing;
        }
    }

    private int dp(int value) {
        // Truncates toward zero: 6dp at density 2.75 is 16.5, which gives 16.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
