/*
 * RecyclerView that draws an optional picture and description in its centre whenever it has no
 * adapter or the adapter has no items. An observer on the current adapter invalidates the view on
 * data changes, so onDraw re-checks emptiness after items are inserted or removed.
 */
package com.quaneno.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 列表为空时在中间画出空白图和描述的RecyclerView
 */
public class EmptyRecyclerView extends RecyclerView {

    private Drawable emptyPic;
    private String emptyDes;
    /**
     * Grey, horizontally centred text at 14sp, set up in the constructor.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only full changes, insertions and removals trigger a redraw; item updates and moves leave
     * the item count as it was.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            invalidate();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            invalidate();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so this is needed for the empty state to be painted
        // at all.
        setWillNotDraw(false);
        textPaint.setColor(0xFF999999);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14sp is converted to pixels with the current display metrics, so the text follows the
        // user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setEmptyPic(@DrawableRes int res) {
        // Loaded immediately; a later theme or configuration change is not picked up until this is
        // called again.
        emptyPic = ContextCompat.getDrawable(getContext(), res);
        invalidate();
    }

    public void setEmptyDes(String des) {
        emptyDes = des;
        invalidate();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Moving the observer from the old adapter to the new one means only the current adapter's
        // changes cause redraws.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
    }

    private boolean isEmpty() {
        // No adapter counts as empty, so the placeholder shows before setAdapter is called.
        return getAdapter() == null || getAdapter().getItemCount() == 0;
    }

    @Override
    public void onDraw(Canvas c) {
        // The placeholder is drawn after RecyclerView's own drawing, but children are drawn later
        // still; an empty list has none to overlap.
        super.onDraw(c);
        if (!isEmpty()) {
            return;
        }
        // The picture's bottom edge sits on the vertical centre line, and the text is drawn below
        // it.
        float y = getHeight() / 2f;
        if (emptyPic != null) {
            int w = emptyPic.getIntrinsicWidth();
            int h = emptyPic.getIntrinsicHeight();
            int left = (getWidth() - w) / 2;
            // Example: a height of 800 and a 120 px tall picture give y 400 and top 280, so the
            // picture spans 280 to 400.
            int top = (int) (y - h);
            emptyPic.setBounds(left, top, left + w, top + h);
            emptyPic.draw(c);
        }
        if (!TextUtils.isEmpty(emptyDes)) {
            // The baseline is 1.5 text heights below centre; with 42 px text it lies 63 px under
            // the picture.
            c.drawText(emptyDes, getWidth() / 2f, y + textPaint.getTextSize() * 1.5f, textPaint);
        }
    }
}
