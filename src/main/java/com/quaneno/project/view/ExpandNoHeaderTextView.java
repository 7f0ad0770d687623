package com.quaneno.project.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Like ExpandTextView, without the styled header: shows at most maxLineCount lines with a trailing
 * "..." unless expanded, and reports its state to a Callback on every measure.
 */
public class ExpandNoHeaderTextView extends LightTextView {

    /**
     * onCollapse: the text is cut to maxLineCount lines. onExpand: the text is longer and shown in
     * full. onLoss: the text fits within maxLineCount lines.
     */
    public interface Callback {

        void onCollapse();

        void onExpand();

        void onLoss();
    }

    String mText;
    int maxLineCount = 3;
    final String ellipsizeText = "...";

    public boolean mExpanded;

    Callback mCallback;

    public ExpandNoHeaderTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set before setText, since the next measure cuts the text to this count.
     */
    public void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mText == null) {
            return;
        }
        StaticLayout sl = new StaticLayout(mText, getPaint(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1.0f, getTextSize() / 2, false);
        int lineCount = sl.getLineCount();
        if (lineCount > maxLineCount) {
            if (!mExpanded) {
                lineCount = maxLineCount;
                float dotWidth = getPaint().measureText(ellipsizeText);
                int start = sl.getLineStart(maxLineCount - 1);
                int end = sl.getLineEnd(maxLineCount - 1);
                String lineText = mText.substring(start, end);
                int endIndex = 0;
                // Walks back from the end of the last shown line until the tail is at least as
                // wide as "...", which then replaces it.
                for (int i = lineText.length() - 1; i >= 0; i--) {
                    String str = lineText.substring(i, lineText.length());
                    float f = getPaint().measureText(str);
                    if (f >= dotWidth) {
                        endIndex = i;
                        break;
                    }
                }
                show(mText.substring(0, start) + lineText.substring(0, endIndex) + ellipsizeText);
                mCallback.onCollapse();
            } else {
                show(mText);
                mCallback.onExpand();
            }
        } else {
            show(mText);
            mCallback.onLoss();
        }
        int height = 0;
        for (int i = 0; i < lineCount; i++) {
            Rect lineBound = new Rect();
            sl.getLineBounds(i, lineBound);
            height += lineBound.height();
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /**
     * Sets the text only when it changes, so a measure does not request another layout.
     */
    private void show(String text) {
        if (!TextUtils.equals(getText(), text)) {
            setText(text);
        }
    }

    /**
     * Only stores the state; truncation happens at the next measure.
     */
    public void setText(String pText, boolean pInit, Callback pCallback) {
        mText = pText;
        mExpanded = pInit;
        mCallback = pCallback;
        setText(pText);
    }

    /**
     * requestLayout leads to onMeasure, which redoes the truncation and calls the callback again.
     */
    public void setChanged(boolean pExpanded) {
        mExpanded = pExpanded;
        requestLayout();
    }
}
