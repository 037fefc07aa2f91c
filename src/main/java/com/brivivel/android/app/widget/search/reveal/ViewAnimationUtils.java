package com.brivivel.android.app.widget.search.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;

/**
 * Circular reveal that works on every API level: the platform's reveal on Lollipop and
 * later, a fade (in when the circle grows, out when it shrinks) before.
 */
public final class ViewAnimationUtils {

    private ViewAnimationUtils() {
    }

    /**
     * @see android.view.ViewAnimationUtils#createCircularReveal(View, int, int, float, float)
     */
    public static Animator createCircularReveal(View view, int centerX, int centerY,
                                                float startRadius, float endRadius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return android.view.ViewAnimationUtils.createCircularReveal(
                    view, centerX, centerY, startRadius, endRadius);
        }

        final boolean reveal = endRadius >= startRadius;
        final float startAlpha = reveal ? 0f : 1f;
        final float endAlpha = reveal ? 1f : 0f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, startAlpha, endAlpha);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // a hidden view is made invisible by its owner; leave it ready to show again
                view.setAlpha(1f);
            }
        });
        return animator;
    }
}
