/*
 * LinearLayout subclass that keeps a touch flag, an IViewTouchListener and two public Y values
 * that callers set. Touch dispatch goes straight to LinearLayout, so within this class none of
 * these fields change how touches are handled.
 */
package com.quaneno.business.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.quaneno.business.interfaces.IViewTouchListener;

public class SlideLinearLayout extends LinearLayout {

    private boolean touchFlag = false;
    private IViewTouchListener iViewTouchListener;
    /**
     * Public and written from outside; nothing in this class reads moveY or endY.
     */
    public float moveY;
    public float endY;

    public SlideLinearLayout(Context context) {
        super(context);
    }

    public SlideLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void setTouchFlag(boolean touchFlag) {
        this.touchFlag = touchFlag;
    }

    public void setiViewTouchListener(IViewTouchListener iViewTouchListener) {
        this.iViewTouchListener = iViewTouchListener;
    }
}
