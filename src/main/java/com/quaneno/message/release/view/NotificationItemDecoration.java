/*
 * Spaces notification list items. Every item gets 16 dp side insets and a 20 dp top inset, and
 * only the last item also gets a 20 dp bottom inset.
 */
package com.quaneno.message.release.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.quaneno.commonlib.application.CommonApplication;

/**
 * @description: 通知列表间隙
 */

public class NotificationItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel sizes are converted once per decoration instance, using the application instance as
     * the context.
     */
    private int left = DensityUtil.dp2px(CommonApplication.getInstance(), 16);
    private int top = DensityUtil.dp2px(CommonApplication.getInstance(), 20);
    private int right = DensityUtil.dp2px(CommonApplication.getInstance(), 16);
    private int bottom = top;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = top;
        outRect.left = left;
        outRect.right = right;
        int itemPosition = parent.getChildLayoutPosition(view);
        // With 5 items only position 4 matches; other items keep the bottom value they arrived
        // with.
        if (itemPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = bottom;
        }
    }
}
