/*
 * Keeps its own checked flag, read from android:checked at construction and changed by setChecked,
 * toggle or a click. A real change refreshes the drawable state, which onCreateDrawableState
 * extends with state_checked, and is reported to the listener; setting the same value does
 * nothing. show and hide run a short scale animation through the view's property animator,
 * cancelling any running one first.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.widget.Checkable;

/**
 * Image button with a checked state: a click toggles it, the drawables get
 * {@code android:state_checked} and {@link OnCheckedStateChanged} hears every change.
 * {@link #hide()} and {@link #show()} scale it out and in.
 */
public class ToggleImageButton extends AppCompatImageButton implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private static final int[] ATTRS = {android.R.attr.checked};
    /**
     * Length of the show and hide scale animations, in milliseconds.
     */
    private static final long ANIMATION_DURATION = 150L;

    public interface OnCheckedStateChanged {
        void onCheckedStateChanged(boolean checked);
    }

    private boolean checked;
    private OnCheckedStateChanged checkStateListener;

    public ToggleImageButton(Context context) {
        this(context, null);
    }

    public ToggleImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.imageButtonStyle);
    }

    public ToggleImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            // Index 0 is the only entry of ATTRS; the default is unchecked, and no listener is set
            // yet, so nothing is notified.
            checked = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    public void setCheckStateListener(OnCheckedStateChanged listener) {
        this.checkStateListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes the drawables and calls the listener, so repeated calls
        // with the same value are silent.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            if (checkStateListener != null) {
                checkStateListener.onCheckedStateChanged(checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        toggle();
        // The state flips before super runs, so click listeners already see the new state.
        return super.performClick();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the checked state that may be merged in.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /** Scales the button in and makes it visible. */
    public void show() {
        animate().cancel();
        // Already shown at full size: nothing to animate.
        if (getVisibility() == VISIBLE && getScaleX() == 1f) {
            return;
        }
        // Only a hidden button starts from scale 0; one caught mid-hide grows back from its
        // current scale.
        if (getVisibility() != VISIBLE) {
            setScaleX(0f);
            setScaleY(0f);
            setVisibility(VISIBLE);
        }
        animate().scaleX(1f).scaleY(1f)
                .setDuration(ANIMATION_DURATION)
                .start();
    }

    /** Scales the button out; it becomes {@link #GONE}. */
    public void hide() {
        animate().cancel();
        // Already hidden: it stays hidden, with no animation.
        if (getVisibility() != VISIBLE) {
            return;
        }
        animate().scaleX(0f).scaleY(0f)
                .setDuration(ANIMATION_DURATION)
                .withEndAction(() -> {
                    setVisibility(GONE);
                    // Scale is reset after hiding, so a later plain setVisibility(VISIBLE) shows
                    // the button at full size.
                    setScaleX(1f);
                    setScaleY(1f);
                })
                .start();
    }
}
