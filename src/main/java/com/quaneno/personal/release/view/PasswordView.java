/*
 * Compound view that inflates password_view and keeps references to six digit TextViews, one per
 * slot from num_one to num_six, so callers can fill or clear the slots by index. Every constructor
 * chains to the three-argument one. That constructor inflates the layout, adds it as the only
 * child and fills the textViews array before any other method can run.
 */
package com.quaneno.personal.release.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaneno.personal.R;

public  class PasswordView extends LinearLayout {

    /**
     * Fixed at six entries; index i holds the TextView of slot i+1, and initView fills it once.
     */
    private TextView[] textViews = new TextView[6];
    private Context context;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = inflate(context, R.layout.password_view, null);
        addView(view);
        initView(view);
    }

    private void initView(View view) {
        FrameLayout frameOne = (FrameLayout) view.findViewById(R.id.num_one);
        textViews[0] = findChildTextView(frameOne);

        FrameLayout two = (FrameLayout) view.findViewById(R.id.num_two);
        textViews[1] = findChildTextView(two);
        FrameLayout three = (FrameLayout) view.findViewById(R.id.num_three);
        textViews[2] = findChildTextView(three);
        FrameLayout four = (FrameLayout) view.findViewById(R.id.num_four);
        textViews[3] = findChildTextView(four);
        FrameLayout five = (FrameLayout) view.findViewById(R.id.num_five);
        textViews[4] = findChildTextView(five);
        FrameLayout six = (FrameLayout) view.findViewById(R.id.num_six);
        textViews[5] = findChildTextView(six);
    }

    /**
     * Expects each slot to be a FrameLayout whose first child is another FrameLayout holding the
     * TextView as its first child. A missing inner frame throws NullPointerException, and a wrong
     * view type throws ClassCastException.
     */
    private TextView findChildTextView(FrameLayout frameLayout) {
        FrameLayout frameOne = (FrameLayout) frameLayout.getChildAt(0);
        return (TextView) frameOne.getChildAt(0);
    }

    /**
     * Returns the internal array itself, so changes to its entries affect this view.
     */
    public TextView[] getTextViews() {
        return textViews;
    }

    public TextView getTextViewByPosition(int position) {
        // Only indexes 0 to 5 map to a slot; for example, -1 or 6 return null instead of throwing.
        return position > -1 && position < 6 ? textViews[position] : null;
    }

    public void clearText(){
        // Blanks all six slots and relies on initView having filled every entry.
        for(int ii = 0; ii<6; ii++){
            textViews[ii].setText("");
        }
    }
}
