/*
 * Static helpers that wrap a string in a SpannableStringBuilder, attach foreground color or bold
 * spans over character ranges, and set the result as the text of a target view. Every call
 * replaces the target's whole text. Ranges are half-open, start inclusive and end exclusive, and
 * must lie within the text, otherwise setSpan throws. EXCLUSIVE_EXCLUSIVE spans do not grow to
 * cover text inserted at their edges.
 */
package com.quaneno.project.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.quaneno.commonlib.R;

/**
 * TextView的细节文本工具
 */

public class SpannalStringUtil {

    /***
     * 两种颜色风格
     */
    public static void diffColor(String text, int color, int start, int end, TextView target) {
        // Example: diffColor("Total: 42", c, 7, 9, tv) colors only "42", characters 7 and 8.
        SpannableStringBuilder ss = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(ss);
    }


    /**
     * Same range rules as diffColor, but it makes the range bold instead of recoloring it.
     */
    public static void diffStyle(String text, int start, int end, TextView target) {
        SpannableStringBuilder ss = new SpannableStringBuilder(text);
        StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD); //加粗
        ss.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(ss);
    }

    /**
     * Same as diffStyle, but the target is an ExpandTextView and the spanned text goes through
     * that view's setText.
     */
    public static void diffExpandStyle(String text, int start, int end, ExpandTextView target) {
        SpannableStringBuilder ss = new SpannableStringBuilder(text);
        StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD); //加粗
        ss.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(ss);
    }

    /**
     * Colors the fixed ranges 3 to 7 and 10 to 14 whatever the text, so the text needs at least 14
     * characters.
     */
    public static void diffBackgroundStyle(Context mContext, String text, TextView target) {
        SpannableStringBuilder ss = new SpannableStringBuilder(text);
        ForegroundColorSpan backgroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.Blue));
        ss.setSpan(backgroundColorSpan, 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.Blue)), 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(ss);
    }

    //******************************************textview全局配色
    public static void diffBackTextColor(Context mContext, String content, int fromStart, int fromEnd, String from_nickname, int toStart, int toEnd,
                                         String to_nickname, TextView tv_content) {
        SpannableStringBuilder ss = new SpannableStringBuilder(content);
        ForegroundColorSpan backgroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_92959B));
        // A span is applied only when the nickname is non-empty and appears somewhere in content;
        // the offsets come from the caller and are not derived from where the match was found.
        if (!TextUtils.isEmpty(from_nickname) && content.contains(from_nickname)) {
            ss.setSpan(backgroundColorSpan, fromStart, fromEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(to_nickname) && content.contains(to_nickname)) {
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_92959B)), toStart, toEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_content.setText(ss);
    }

    public static void diffBackTextColor(Context mContext, String content, String from_nickname, int[] frist, String to_nickname, int[] two,
                                         TextView tv_content) {
        // frist and two are each read as {start, end}, so both need at least two elements; unlike
        // the overload above, both spans are always applied.
        SpannableStringBuilder ss = new SpannableStringBuilder(content);
        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_92959B)), frist[0], frist[1], Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_92959B)), two[0], two[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(ss);
    }

}
