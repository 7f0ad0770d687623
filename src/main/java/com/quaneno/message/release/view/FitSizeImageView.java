/*
 * Image view for chat pictures that resizes its layout to fit a 160 x 142 dp box while keeping the
 * picture's aspect ratio.
 */
package com.quaneno.message.release.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

/**
 * @description: 会话中显示的图片 自适应大小
 */

public class FitSizeImageView extends AppCompatImageView {
    private float maxWidth;
    private float maxHeight;

    public FitSizeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maxWidth = DensityUtil.dp2px(context, 160);
        maxHeight = DensityUtil.dp2px(context, 142);
    }

    /**
     * Needs layout params to exist already. The longer side is pinned to its maximum: with
     * maxWidth 480 px, a 1000x500 image becomes 480 wide and 500/(1000/480) = 240 high. Square
     * images take the height branch.
     */
    public void setWidthAndHeight(int width, int height) {
        if (width > height) {
            getLayoutParams().width = (int) maxWidth;
            getLayoutParams().height = (int) (height / (width / maxWidth));
        } else {
            getLayoutParams().height = (int) maxHeight;
            getLayoutParams().width = (int) (width / (height / maxHeight));
        }
    }
}
