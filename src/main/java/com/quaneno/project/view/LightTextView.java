/*
 * Sets a light sans-serif typeface at construction; only the inflation constructor exists, and a
 * later setTypeface replaces the font.
 */
package com.quaneno.project.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 细体字的TextView
 */
public class LightTextView extends AppCompatTextView {

    public LightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }
}
