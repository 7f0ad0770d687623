/*
 * Puts margin pixels below every item, the last one included; RecyclerView zeroes outRect before
 * each call, so the other three sides stay 0.
 */
package com.quaneno.project.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目之间的间距：每个条目下方留出 margin 像素
 */
public class ListItemMarginDecoration extends RecyclerView.ItemDecoration {

    private int margin;

    public ListItemMarginDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = margin;
    }
}
