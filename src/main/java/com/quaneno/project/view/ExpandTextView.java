/*
 * A text view that folds its text to three lines ending in "..." unless it is expanded.
 * setText(String, boolean, Callback) stores the text, the starting state and the listener, and
 * must run before the first measure, because onMeasure reads all three. setChanged flips the state
 * and requests a new layout. Each measure restyles the shown text and reports collapsed, expanded
 * or short to the callback.
 */
package com.quaneno.project.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ExpandTextView extends LightTextView{

    public interface Callback{

        void onCollapse();

        void onExpand();

        void onLoss();
    }

    String mText;
    final int maxLineCount=3;
    final String ellipsizeText="...";

    public boolean mExpanded;

    int lineCount=0;

    Callback mCallback;

    public ExpandTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Lays out the full text at the content width with extra line spacing of half the text
        // size; these line bounds decide both the cut point and the height.
        StaticLayout sl = new StaticLayout(mText, getPaint(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_CENTER, 1.0f, getTextSize() / 2, false);
        int lineCount = sl.getLineCount();
        if(lineCount>maxLineCount) {
            if(!mExpanded) {
                lineCount = maxLineCount;
                float dotWidth= getPaint().measureText(ellipsizeText);
                int start=sl.getLineStart(maxLineCount-1);
                int end=sl.getLineEnd(maxLineCount-1);
                String lineText=mText.substring(start,end);
                int endIndex=0;
                // Walks back from the end of the third line to find the shortest tail at least as
                // wide as "...". If each character is 5px and "..." is 12px, the tail grows 5, 10,
                // 15, so three characters are replaced. If no tail is wide enough, endIndex stays
                // 0 and the whole line becomes "...".
                for(int i=lineText.length()-1;i>=0;i--){
                    String str=lineText.substring(i,lineText.length());
                    float f=getPaint().measureText(str);
                    if(f>=dotWidth){
                        endIndex=i;
                        break;
                    }
                }
                String newEndLineText=lineText.substring(0,endIndex)+ellipsizeText;
                SpannalStringUtil.diffExpandStyle(mText.substring(0,start)+newEndLineText,0,2,this);
                mCallback.onCollapse();
            }else {
                SpannalStringUtil.diffExpandStyle(mText,0,2,this);
                mCallback.onExpand();
            }
        }else {
            SpannalStringUtil.diffExpandStyle(mText,0,2,this);
            mCallback.onLoss();
        }
        // Sums the bounds of the first lineCount lines of the full-text layout (three when
        // collapsed) and adds vertical padding. This lineCount is the local one, not the field.
        int height = 0;
        for (int i = 0; i < lineCount; i++) {
            Rect lineBound = new Rect();
            sl.getLineBounds(i, lineBound);
            height += lineBound.height();
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public int getLineSpace() {
        Rect rect = new Rect();
        for (int i=0;i < getLineCount(); i++){
            Layout layout = getLayout();
            int lineBaseline = getLineBounds(i, rect);
            if (getMeasuredHeight() != layout.getHeight())
                break;
            int baseline = lineBaseline + layout.getPaint().getFontMetricsInt().descent;
            int lineSpace = rect.bottom - baseline;
            this.lineCount += lineSpace;
        }
        return 0;
    }

    public void setText(String pText,boolean pInit,Callback pCallback){
        mText=pText;
        mExpanded=pInit;
        mCallback=pCallback;
        if(!TextUtils.isEmpty(pText)&&pText.length()>2){
            SpannalStringUtil.diffExpandStyle(pText,0,2,this);
        }
    }

    public void setChanged(boolean pExpanded){
        mExpanded=pExpanded;
        requestLayout();
    }
}
