/*
 * Draws each star as a closed path, painted grey in full and then in amber through a clip that
 * covers only its filled share.
 */
package com.quaneno.business.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars showing a score from 0 to 5. The part of each star up to the score is filled, the
 * rest is drawn grey, so 3.5 gives three full stars and a half one.
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private float star;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        this.star = star;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Star side is the smaller of the view height and a fifth of the width, so stars stay
        // square: width 200 and height 30 give 30, width 100 and height 30 give 20. A zero size
        // draws nothing.
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * size;
            starPath(left, size);
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(path, paint);
            // Each star's share is the score minus its index, clamped to 0..1: for 3.5, star 3
            // gets 0.5 and star 4 gets none.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                // save and restore keep this clip from cutting the stars drawn after it.
                canvas.save();
                canvas.clipRect(left, 0, left + size * fill, size);
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }

    private void starPath(float left, float size) {
        path.reset();
        // The inner radius, 0.4 of the outer, sets how deep the notches between points are.
        float cx = left + size / 2, cy = size / 2, outer = size / 2, inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            // Ten points 36 degrees apart, starting straight up, alternate outer tips and inner
            // corners; y is subtracted because screen y grows downward.
            double angle = Math.PI / 2 + p * Math.PI / 5;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (p == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
