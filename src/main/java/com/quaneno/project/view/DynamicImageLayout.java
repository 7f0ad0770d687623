/*
 * Arranges up to four image thumbnails in a ConstraintLayout, choosing the pattern by how many
 * URLs are passed. setData hides the layout for an empty list. Otherwise it clears the layout,
 * makes sure it has an id, and calls one of four builders. Each builder creates ImageViews with
 * generated ids, adds them, and pins them to the parent's edges in a shared ConstraintSet. It
 * applies that set before it starts loading each image with a default placeholder. Lists longer
 * than four show only the first four.
 */
package com.quaneno.project.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.commonlib.util.ScreenUtil;
import com.quaneno.project.R;

import java.util.List;

/**
 * 动态动态适配控件
 */

public class DynamicImageLayout extends ConstraintLayout {


    /**
     * Created on first use and kept across setData calls, so each call adds constraints for its
     * new view ids to the same set.
     */
    private ConstraintSet mConstraintSet = null;


    public DynamicImageLayout(Context context) {
        super(context);
    }

    public DynamicImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<String> pArrData) {
        // An empty list only hides the layout; the previous images remain as children until a
        // non-empty list arrives.
        if(pArrData.size()==0)
            setVisibility(GONE);
        else {
            setVisibility(VISIBLE);
            removeAllViews();

            // -1 is View.NO_ID, so a layout built in code gets a generated id before constraints
            // are applied to it.
            if (getId() == -1){
                int parentId = View.generateViewId();
                setId(parentId);
            }
            // Sizes 1, 2 and 3 each have their own arrangement; every size from 4 up uses the
            // four-image grid and ignores the extra URLs.
            int count = pArrData.size();
            if (count == 1) {
                OneImage(pArrData);
            }else if (count == 2){
                twoImage(pArrData);
            }else if (count == 3){
                ThreeImage(pArrData);
            }else if (count >= 4){
                FourImage(pArrData);
            }
        }
    }

    /**
     * Four 31dp squares pinned to the top-left, top-right, bottom-left and bottom-right corners.
     * In a 64dp-square layout that leaves a 2dp gap between neighbours.
     */
    private void FourImage(List<String> pArrData){
        ImageView imageView1 = createImageView();
        ImageView imageView2 = createImageView();
        ImageView imageView3 = createImageView();
        ImageView imageView4 = createImageView();
        addView(imageView1);
        addView(imageView2);
        addView(imageView3);
        addView(imageView4);
        ConstraintSet constraintSet = getConstraintSet();
        // Target id 0 is ConstraintSet.PARENT_ID, so each connection ties an image edge to the
        // same edge of this layout.
        constraintSet.connect(imageView1.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
        constraintSet.connect(imageView1.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);

        constraintSet.connect(imageView2.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
        constraintSet.connect(imageView2.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);

        constraintSet.connect(imageView3.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
        constraintSet.connect(imageView3.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
        constraintSet.connect(imageView4.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
        constraintSet.connect(imageView4.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
        constraintSet.constrainHeight(imageView1.getId(), ScreenUtil.dip2px(getContext(), 31));
        constraintSet.constrainWidth(imageView1.getId(), ScreenUtil.dip2px(getContext(), 31));
        constraintSet.constrainHeight(imageView2.getId(), ScreenUtil.dip2px(getContext(), 31));
        constraintSet.constrainWidth(imageView2.getId(), ScreenUtil.dip2px(getContext(), 31));
        constraintSet.constrainHeight(imageView3.getId(), ScreenUtil.dip2px(getContext(), 31));
        constraintSet.constrainWidth(imageView3.getId(), ScreenUtil.dip2px(getContext(), 31));
        constraintSet.constrainHeight(imageView4.getId(), ScreenUtil.dip2px(getContext(), 31));
        constraintSet.constrainWidth(imageView4.getId(), ScreenUtil.dip2px(getContext(), 31));
        // Applied only after all views are added, since applyTo sets constraints on children
        // already present.
        constraintSet.applyTo(this);
        // The list order maps to corner order: 0 top-left, 1 top-right, 2 bottom-left, 3
        // bottom-right.
        ImageUtil.showImageWithContext(getContext(), R.drawable.iv_placeholder_default, pArrData.get(0), imageView1);
        ImageUtil.showImageWithContext(getContext(), R.drawable.iv_placeholder_default, pArrData.get(1), imageView2);
        ImageUtil.showImageWithContext(getContext(), R.drawable.iv_placeholder_default, pArrData.get(2), imageView3);
        ImageUtil.showImageWithContext(getContext(), R.drawable.iv_placeholder_default, pArrData.get(3), imageView4);
    }

    /**
     * One 31dp-wide, 64dp-tall image on the left, and two 31dp squares on the right edge, one
     * pinned to the top and one to the bottom.
     */
    private void ThreeImage(List<String> pArrData){
        ImageView imageView1 = createImageView();
        ImageView imageView2 = createImageView();
        ImageView imageView3 = createImageView();
        addView(imageView1);
        addView(imageView2);
        addView(imageView3);
        ConstraintSet constraintSet = getConstraintSet();
        constraintSet.connect(imageView1.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
        constraintSet.connect(imageView1.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);

        constraintSet.connect(imageView2.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
        constraintSet.connect(imageView2.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
        constraintSet.connect(imageView3.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
        constraintSet.connect(imageView3.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
        constraintSet.constrainHeight(imageView1.getId(), ScreenUtil.dip2px(getContext(), 64));
        constraintSet.constrainWidth(imageView1.getId(), ScreenUtil.dip2px(getContext(), 31));
        constraintSet.constrainHeight(imageView2.getId(), ScreenUtil.dip2px(getContext(), 31));
        constraintSet.constrainWidth(imageView2.getId(), ScreenUtil.dip2px(getContext(), 31));
        constraintSet.constrainHeight(imageView3.getId(), ScreenUtil.dip2px(getContext(), 31));
        constraintSet.constrainWidth(imageView3.getId(), ScreenUtil.dip2px(getContext(), 31));
        constraintSet.applyTo(this);
        ImageUtil.showImageWithContext(getContext(), R.drawable.iv_placeholder_default, pArrData.get(0), imageView1);
        ImageUtil.showImageWithContext(getContext(), R.drawable.iv_placeholder_default, pArrData.get(1), imageView2);
        ImageUtil.showImageWithContext(getContext(), R.drawable.iv_placeholder_default, pArrData.get(2), imageView3);
    }

    /**
     * Two 31dp-wide, 64dp-tall images, both pinned to the top, one at the left edge and one at the
     * right.
     */
    private void twoImage(List<String> pArrData) {
        ImageView imageView1 = createImageView();
        ImageView imageView2 = createImageView();
        addView(imageView1);
        addView(imageView2);
        ConstraintSet constraintSet = getConstraintSet();
        constraintSet.connect(imageView1.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
        constraintSet.connect(imageView1.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);

        constraintSet.connect(imageView2.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
        constraintSet.connect(imageView2.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
        constraintSet.constrainHeight(imageView1.getId(), ScreenUtil.dip2px(getContext(), 64));
        constraintSet.constrainWidth(imageView1.getId(), ScreenUtil.dip2px(getContext(), 31));
        constraintSet.constrainHeight(imageView2.getId(), ScreenUtil.dip2px(getContext(), 64));
        constraintSet.constrainWidth(imageView2.getId(), ScreenUtil.dip2px(getContext(), 31));
        constraintSet.applyTo(this);
        ImageUtil.showImageWithContext(getContext(), R.drawable.iv_placeholder_default, pArrData.get(0), imageView1);
        ImageUtil.showImageWithContext(getContext(), R.drawable.iv_placeholder_default, pArrData.get(1), imageView2);
    }

    /**
     * The single image is pinned to all four parent edges.
     */
    private void OneImage(List<String> pArrData) {
        ImageView imageView1 = createImageView();
        addView(imageView1);
        ConstraintSet constraintSet = getConstraintSet();
        constraintSet.connect(imageView1.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
        constraintSet.connect(imageView1.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);

        constraintSet.connect(imageView1.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
        constraintSet.connect(imageView1.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
        // In ConstraintSet a size of 0 means match constraints, so if dip2px returns 0 for 0dp the
        // image stretches to fill the layout.
        constraintSet.constrainHeight(imageView1.getId(), ScreenUtil.dip2px(getContext(), 0));
        constraintSet.constrainWidth(imageView1.getId(), ScreenUtil.dip2px(getContext(), 0));
        constraintSet.applyTo(this);
        ImageUtil.showImageWithContext(getContext(), R.drawable.iv_placeholder_default, pArrData.get(0), imageView1);
    }

    /**
     * Each view needs its own generated id because ConstraintSet keys every constraint by view id.
     */
    private ImageView createImageView(){
        ImageView iamgeView = new ImageView(getContext());
        iamgeView.setId(View.generateViewId());
        return  iamgeView;
    }

    private ConstraintSet getConstraintSet() {
        if (mConstraintSet == null) {
            mConstraintSet = new ConstraintSet();
        }
        return mConstraintSet;
    }

}
