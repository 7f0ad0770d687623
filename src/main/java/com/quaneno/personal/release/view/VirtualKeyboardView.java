/*
 * Builds its twelve keys in code as four horizontal rows of three, each key tagged with its index
 * into KEYS. One click listener serves all keys: it reads that tag back and either forwards the
 * key's text or, for the last index, calls onDelete. Nothing is sent while no listener is set.
 */
package com.quaneno.personal.release.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * On-screen number pad for the six-digit codes: rows 1-3, 4-6, 7-9 and a last row with 0 and a
 * delete key. Each digit is reported through onNumChanged, the delete key through onDelete.
 */
public class VirtualKeyboardView extends LinearLayout implements View.OnClickListener {

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
    /**
     * Index 11, the last key of the bottom row.
     */
    private static final int DELETE = KEYS.length - 1;

    private OnKeyboardListener onKeyboardListener;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 54 dp converted to pixels, for example 108 px at density 2.
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, getResources().getDisplayMetrics());
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int column = 0; column < 3; column++) {
                // Row and column map straight onto KEYS: row 2, column 1 gives index 7, the "8"
                // key.
                int index = row * 3 + column;
                TextView key = new TextView(context);
                key.setText(KEYS[index]);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == DELETE ? 16 : 22);
                key.setTextColor(0xFF000000);
                key.setGravity(Gravity.CENTER);
                key.setTag(index);
                // The blank key left of 0 does nothing.
                if (!KEYS[index].isEmpty()) {
                    key.setOnClickListener(this);
                }
                // Zero width with weight 1 splits each row into three equal keys.
                line.addView(key, new LayoutParams(0, keyHeight, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        this.onKeyboardListener = onKeyboardListener;
    }

    @Override
    public void onClick(View v) {
        if (onKeyboardListener == null) {
            return;
        }
        // Every key gets an int index as its tag in the constructor, so the cast holds for each
        // key that has this listener.
        int index = (Integer) v.getTag();
        if (index == DELETE) {
            onKeyboardListener.onDelete();
        } else {
            onKeyboardListener.onNumChanged(KEYS[index]);
        }
    }

    public interface OnKeyboardListener {
        void onNumChanged(String num);

        void onDelete();
    }
}
