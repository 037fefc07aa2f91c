/*
 * Static factories that build preconfigured ObjectAnimators for alpha, rotationY, scale,
 * translation and arbitrary int, float or colour properties, each with one of the shared
 * durations. Two helpers group animators into AnimatorSets that play together or in sequence. No
 * method here calls start, so callers either start the returned animator or combine it first.
 */
package com.brivivel.android.app.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class AnimationUtils {

    /**
     * Durations in milliseconds, the unit ObjectAnimator.setDuration uses. Fades, scales,
     * translations and colour changes use FAST; flips and changeProperty use NORMAL.
     */
    public static final long ANIMATION_DURATION_FAST = 150;
    public static final long ANIMATION_DURATION_NORMAL = 300;
    public static final long ANIMATION_DURATION_LONG = 500;

    private AnimationUtils() {}

    /**
     * Each interpolator is one shared instance. translateX, translateY and changeAlpha apply
     * ACC_DEC_INTERPOLATOR; the other factories keep ObjectAnimator's default interpolator.
     */
    public static final AccelerateDecelerateInterpolator ACC_DEC_INTERPOLATOR =
            new AccelerateDecelerateInterpolator();

    public static final LinearInterpolator LINEAR_INTERPOLATOR =
            new LinearInterpolator();

    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR =
            new DecelerateInterpolator();

    /**
     * Animates from 0 to 0 on a fresh Object that nothing else references, so running it changes
     * no view.
     */
    public static ObjectAnimator emptyAnimation() {
        return ObjectAnimator.ofInt(new Object(), "", 0, 0);
    }

    /**
     * With reverse false the view turns from 0 to 180 degrees about the Y axis; with reverse true
     * it turns from 180 back to 0.
     */
    public static Animator flip(View view, boolean reverse) {
        return reverse ? flip(view, 180, 0) : flip(view, 0, 180);
    }

    public static ObjectAnimator flip(View view, float propertyValue, float newPropertyValue) {
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(view, "rotationY", propertyValue, newPropertyValue);
        objectAnimator.setDuration(ANIMATION_DURATION_NORMAL);
        return objectAnimator;
    }

    /**
     * The Object overloads animate an int alpha from 0 to 255, the range of Drawable.setAlpha. The
     * View overloads animate a float alpha from 0 to 1. A View argument picks the View overload
     * because it is the more specific type.
     */
    public static ObjectAnimator fadeIn(Object view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(view, "alpha", 0, 255);
        objectAnimator.setDuration(ANIMATION_DURATION_FAST);
        return objectAnimator;
    }

    public static ObjectAnimator fadeIn(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);
        objectAnimator.setDuration(ANIMATION_DURATION_FAST);
        return objectAnimator;
    }

    public static ObjectAnimator fadeOut(Object view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(view, "alpha", 255, 0);
        objectAnimator.setDuration(ANIMATION_DURATION_FAST);
        return objectAnimator;
    }

    public static ObjectAnimator fadeOut(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        objectAnimator.setDuration(ANIMATION_DURATION_FAST);
        return objectAnimator;
    }

    /**
     * Scale animators run between full size 1 and 0 on one axis, so scaleXDown followed by
     * scaleXUp in a sequence collapses the width and then restores it.
     */
    public static ObjectAnimator scaleXDown(Object view) {
        ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0f);
        scaleXDown.setDuration(ANIMATION_DURATION_FAST);
        return scaleXDown;
    }

    public static ObjectAnimator scaleXUp(Object view) {
        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        scaleXUp.setDuration(ANIMATION_DURATION_FAST);
        return scaleXUp;
    }

    public static ObjectAnimator scaleYDown(Object view) {
        ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0f);
        scaleXDown.setDuration(ANIMATION_DURATION_FAST);
        return scaleXDown;
    }

    public static ObjectAnimator scaleYUp(Object view) {
        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        scaleXUp.setDuration(ANIMATION_DURATION_FAST);
        return scaleXUp;
    }

    /**
     * Given only an end value, ObjectAnimator reads the target's current translationX as the start
     * value when the animation begins.
     */
    public static ObjectAnimator translateX(Object view, float value) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", value);
        objectAnimator.setInterpolator(ACC_DEC_INTERPOLATOR);
        objectAnimator.setDuration(ANIMATION_DURATION_FAST);
        return objectAnimator;
    }

    public static ObjectAnimator translateX(Object view, float startValue, float endValue) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", startValue, endValue);
        objectAnimator.setInterpolator(ACC_DEC_INTERPOLATOR);
        objectAnimator.setDuration(ANIMATION_DURATION_FAST);
        return objectAnimator;
    }

    public static ObjectAnimator translateY(Object view, float value) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", value);
        objectAnimator.setInterpolator(ACC_DEC_INTERPOLATOR);
        objectAnimator.setDuration(ANIMATION_DURATION_FAST);
        return objectAnimator;
    }

    public static ObjectAnimator translateY(Object view, float startValue, float endValue) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", startValue, endValue);
        objectAnimator.setInterpolator(ACC_DEC_INTERPOLATOR);
        objectAnimator.setDuration(ANIMATION_DURATION_FAST);
        return objectAnimator;
    }

    /**
     * Works like the View fades but with caller-chosen endpoints, such as 0.5f to 1f, and an
     * accelerate-decelerate curve.
     */
    public static ObjectAnimator changeAlpha(View view, float startValue, float endValue) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", startValue, endValue);
        objectAnimator.setInterpolator(ACC_DEC_INTERPOLATOR);
        objectAnimator.setDuration(ANIMATION_DURATION_FAST);
        return objectAnimator;
    }

    /**
     * changeProperty builds an int animator, and ArgbEvaluator then blends the alpha, red, green
     * and blue channels separately instead of the whole packed int. Setting FAST afterwards
     * overrides the NORMAL duration that changeProperty set.
     */
    public static ObjectAnimator changeColor(Object view, String property, int startColorValue, int endColorValue) {
        ObjectAnimator objectAnimator = changeProperty(view, property, startColorValue, endColorValue);
        objectAnimator.setEvaluator(new ArgbEvaluator());
        objectAnimator.setDuration(ANIMATION_DURATION_FAST);
        return objectAnimator;
    }

    /**
     * The overload follows the argument types: passing 0 and 10 selects ofInt, while 0f and 10f
     * selects ofFloat, so the target needs a setter that takes the matching type.
     */
    public static ObjectAnimator changeProperty(
            Object view, String property, int startValue, int endValue
    ) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(view, property, startValue, endValue);
        objectAnimator.setDuration(ANIMATION_DURATION_NORMAL);
        return objectAnimator;
    }

    public static ObjectAnimator changeProperty(
            Object view, String property, float startValue, float endValue
    ) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, property, startValue, endValue);
        objectAnimator.setDuration(ANIMATION_DURATION_NORMAL);
        return objectAnimator;
    }

    /**
     * All children start at once, so a FAST fade with a NORMAL flip lasts 300 ms. In sequence,
     * each child starts when the previous one ends, so two FAST animators last 300 ms in total.
     */
    public static AnimatorSet together(Animator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        return animatorSet;
    }

    public static AnimatorSet sequence(Animator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animators);
        return animatorSet;
    }

    /**
     * Empty implementations of all four callbacks; a subclass overrides only the ones it needs.
     */
    public static class CommonAnimatorListener implements Animator.AnimatorListener {
        @Override public void onAnimationStart(Animator animator) { }
        @Override public void onAnimationEnd(Animator animator) { }
        @Override public void onAnimationCancel(Animator animator) { }
        @Override public void onAnimationRepeat(Animator animator) { }
    }
}
