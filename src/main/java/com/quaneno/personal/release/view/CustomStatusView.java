/*
 * Draws one of three states inside the largest circle centred in the view. The state is held in
 * status and switched by loadLoading, loadSuccess and loadFailure, each of which only sets it and
 * asks for a redraw. The loading arc animates itself by scheduling its own next frame from onDraw,
 * and that chain ends as soon as onDraw runs with another status.
 */
package com.quaneno.personal.release.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round status mark of the login button: a turning arc while loading, then a tick on success or a
 * cross on failure.
 */
public class CustomStatusView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private StatusEnum status = StatusEnum.Loading;
    private float startAngle;

    public CustomStatusView(Context context) {
        this(context, null);
    }

    public CustomStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        // A 3 dp stroke, for example 6 px at density 2.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void loadLoading() {
        status = StatusEnum.Loading;
        invalidate();
    }

    public void loadSuccess() {
        status = StatusEnum.LoadSuccess;
        invalidate();
    }

    public void loadFailure() {
        status = StatusEnum.LoadFailure;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke width is taken off the radius so the line stays inside the bounds: a 100x80
        // view with a 6 px stroke gives r = 34 around (50, 40).
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2 - paint.getStrokeWidth();
        float cx = w / 2, cy = h / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        if (status == StatusEnum.Loading) {
            // A quarter-less circle turned a little on every frame.
            canvas.drawArc(oval, startAngle, 270, false, paint);
            // Ten degrees every 16 ms frame, so about 36 frames or roughly 0.6 s per turn;
            // startAngle is kept between states, so loading resumes where it stopped.
            startAngle = (startAngle + 10) % 360;
            postInvalidateDelayed(16);
        } else if (status == StatusEnum.LoadSuccess) {
            canvas.drawCircle(cx, cy, r, paint);
            canvas.drawLine(cx - r / 2, cy, cx - r / 8, cy + r / 3, paint);
            canvas.drawLine(cx - r / 8, cy + r / 3, cx + r / 2, cy - r / 3, paint);
        } else {
            canvas.drawCircle(cx, cy, r, paint);
            canvas.drawLine(cx - r / 3, cy - r / 3, cx + r / 3, cy + r / 3, paint);
            canvas.drawLine(cx + r / 3, cy - r / 3, cx - r / 3, cy + r / 3, paint);
        }
    }
}
