/*
 * Horizontal tab strip bound to a ViewPager. setViewPager builds one TextView per adapter page
 * from its page title, and selection flows both ways: a page change selects the matching tab, and
 * a tab click sets the pager's current item. Selecting recolours each tab, scrolls the chosen one
 * toward the centre and triggers a redraw; onDraw then paints an indicator bar along the bottom of
 * the selected tab. Tabs are built only inside setViewPager, so later adapter changes are not
 * reflected until it is called again.
 */
package com.quaneno.commonlib.view.tabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与ViewPager联动的横向标签栏：每页一个标签（页标题），选中的标签变色并在下方画指示线
 */
public class SmartTabLayout extends HorizontalScrollView {

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFF1AA7FF;

    /**
     * Sole child of the scroll view. It holds the tabs in page order, so a child's index equals
     * its page position.
     */
    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint();
    /**
     * The indicator is 2 dp tall and each tab has 12 dp of side padding; both are converted to
     * pixels once, in the constructor.
     */
    private final int indicatorHeight;
    private final int tabPadding;

    private ViewPager viewPager;
    private boolean distributeEvenly;
    /**
     * Read by onDraw to place the indicator and written only by select.
     */
    private int selectedPosition;
    private OnTabClickListener onTabClickListener;
    /**
     * Kept as a field so setViewPager can detach it from a previous pager before attaching it to
     * the next one.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the view's width, which lets evenly distributed tabs
        // share the full width.
        setFillViewport(true);
        // Needed so that onDraw runs and the indicator gets painted.
        setWillNotDraw(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        tabPadding = dp(12);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    private int dp(float value) {
        // The cast truncates; for example, 2 dp at density 2.75 gives 5.5, then 5 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * true 时所有标签平分宽度；须在 setViewPager 之前调用
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public View getTabAt(int position) {
        // Null when position is outside the tabs built so far.
        return tabStrip.getChildAt(position);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        // Old tabs are cleared first, so a null pager or adapter leaves the strip empty with
        // nothing listening.
        tabStrip.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        PagerAdapter adapter = viewPager.getAdapter();
        // Titles are read once here; a null page title gives a tab with no text.
        for (int i = 0; i < adapter.getCount(); i++) {
            tabStrip.addView(createTab(adapter.getPageTitle(i), i));
        }
        // Marks the pager's current page. createTab has already read distributeEvenly, which is
        // why that setter must come before this call.
        select(viewPager.getCurrentItem());
    }

    private TextView createTab(CharSequence title, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // Width 0 with weight 1 splits the strip equally among tabs; otherwise each tab is as wide
        // as its text plus padding.
        LinearLayout.LayoutParams lp = distributeEvenly
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tab.setLayoutParams(lp);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTabClickListener != null) {
                    // The listener hears about the click before the page changes. When the page
                    // differs, setCurrentItem fires onPageSelected, which calls select.
                    onTabClickListener.onTabClicked(position);
                }
                // Uses whichever pager is bound when the click happens, not necessarily the one
                // that built this tab.
                viewPager.setCurrentItem(position);
            }
        });
        return tab;
    }

    private void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // The cast holds because only createTab adds children to the strip.
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            // Scroll x that centres the tab. Example: a tab at left 500 and width 100 in a
            // 400-wide view gives 500 - 150 = 350; smoothScrollTo clamps the value to the scroll
            // range.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
        // Triggers onDraw so the indicator moves to the new tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = tabStrip.getChildAt(selectedPosition);
        if (selected != null) {
            // Drawn in content coordinates, so the bar scrolls with the strip and spans the full
            // width of the selected tab along the bottom edge.
            canvas.drawRect(selected.getLeft(), getHeight() - indicatorHeight, selected.getRight(), getHeight(), indicatorPaint);
        }
    }

    /**
     * 标签点击回调
     */
    public interface OnTabClickListener {
        /**
         * Called on each tab click, before the pager is asked to switch pages.
         */
        void onTabClicked(int position);
    }
}
