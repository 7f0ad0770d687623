/*
 * Lets a LinearLayout hold several independently checkable CompoundButtons, including buttons
 * nested in inner ViewGroups. setOnCheckChangeListener walks the tree once and gives every button
 * found a forwarder to the single stored listener. getCheckedRadioButtonIds walks the tree the
 * same way and joins the tags of checked buttons in depth-first child order. Buttons added after
 * the listener is set get no forwarder until setOnCheckChangeListener is called again.
 */
package com.quaneno.project.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * 可多选的LinearLayout：其中（含嵌套行里）的每个CompoundButton是一个选项，
 * 选项的 android:tag 是它的编码，getCheckedRadioButtonIds 返回已选项编码，用逗号连接
 */
public class CheckBoxLinearLayoutEx extends LinearLayout {

    private OnCheckChangeListener onCheckChangeListener;

    public interface OnCheckChangeListener {
        void onCheckChange(CompoundButton buttonView, boolean isChecked);
    }

    public CheckBoxLinearLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.onCheckChangeListener = listener;
        // Each call replaces every button's own OnCheckedChangeListener, so a listener set
        // directly on a button is lost.
        listen(this);
    }

    private void listen(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checked at event time, so passing null later silences the forwarders
                        // without removing them.
                        if (onCheckChangeListener != null) {
                            onCheckChangeListener.onCheckChange(buttonView, isChecked);
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                // A CompoundButton is never a ViewGroup, so the recursion only enters container
                // rows.
                listen((ViewGroup) child);
            }
        }
    }

    /**
     * 选中id对应的选项
     */
    public void check(int id) {
        // findViewById also searches nested rows; an id that is missing or that is not a
        // CompoundButton is ignored, and checking a button that was unchecked fires its forwarder.
        View view = findViewById(id);
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(true);
        }
    }

    /**
     * @return 已选项的编码（tag），用逗号连接，例如 "1,16"；没有选中时为空串
     */
    public String getCheckedRadioButtonIds() {
        StringBuilder sb = new StringBuilder();
        collectChecked(this, sb);
        return sb.toString();
    }

    /**
     * Depth-first in child order: for rows [tag 1, tag 4] and [tag 16] with the first and third
     * checked, the result is "1,16".
     */
    private void collectChecked(ViewGroup group, StringBuilder sb) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CompoundButton) {
                if (((CompoundButton) child).isChecked()) {
                    // The comma goes before every entry but the first, so no separator is left at
                    // either end.
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    // A checked button with no tag adds the text "null", since
                    // StringBuilder.append writes null that way.
                    sb.append(child.getTag());
                }
            } else if (child instanceof ViewGroup) {
                collectChecked((ViewGroup) child, sb);
            }
        }
    }
}
