/*
 * Tells keyboard opening from closing by changes in the window's visible display frame, measured
 * in a global-layout listener on the decor view. setListener builds an instance, whose constructor
 * registers that layout listener, and then sets the callback. The first layout only records a
 * baseline height. Each later layout compares the new height with the stored one; when the change
 * passes the threshold it reports the difference and stores the new height.
 */
package com.quaneno.message.release.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显示和隐藏的监听: watches the visible height of the activity's decor view; a drop of more
 * than 200px means the keyboard opened, a rise of as much that it closed.
 */
public class SoftKeyBoardListener {
    /**
     * Changes of 200px or less leave the stored height as it is, so small shifts add up against
     * the old baseline until together they pass the threshold.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private View rootView;
    /**
     * Visible height at the last layout, 0 before the first one.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only sets the baseline and fires no callback; for example 1800
                // at first and then 1000 reports keyBoardShow(800), and a later 1800 reports
                // keyBoardHide(800).
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // Nothing else keeps the instance; the layout listener registered in the constructor holds
        // it, and no code here removes that listener.
        new SoftKeyBoardListener(activity).listener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
