/*
 * Builds a sequential animation that slides a view along translationY to a target, holds it there,
 * slides it back, and then hides it.
 */
package com.quaneno.commonlib.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 动画工具
 */
public class AnimationUtil {

    /**
     * Each slide lasts 300 ms.
     */
    private static final long DURATION = 300;
    /**
     * Time the view rests at toY before sliding back, so the whole set runs about 300 + 3000 + 300
     * = 3600 ms.
     */
    private static final long SHOW_TIME = 3000;

    /**
     * 从 fromY 滑到 toY，停留片刻后滑回 fromY 并隐藏（GONE）。返回的动画由调用方 start。
     */
    public static Animator startTranslateDownAnimationAndGone(final View view, int fromY, int toY) {
        ObjectAnimator down = ObjectAnimator.ofFloat(view, "translationY", fromY, toY).setDuration(DURATION);
        ObjectAnimator up = ObjectAnimator.ofFloat(view, "translationY", toY, fromY).setDuration(DURATION);
        // The delay sits on the return slide, so it begins only after the hold at toY.
        up.setStartDelay(SHOW_TIME);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(down, up);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet also calls onAnimationEnd after cancel, so a cancelled animation
                // still leaves the view GONE.
                view.setVisibility(View.GONE);
            }
        });
        return set;
    }
}
