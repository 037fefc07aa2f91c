/*
 * Reports soft keyboard appearance by watching the activity decor view's global layouts and
 * comparing the visible window frame's height with its height at the previous layout. A drop of
 * more than MIN_KEYBOARD_HEIGHT reports shown, and a rise of more than that reports hidden.
 * startWatching registers the listener; stopWatching removes it and resets the baseline.
 */
package com.brivivel.android.app.widget.search;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardWatchdog implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Measured in pixels, like the frame heights; changes of this size or less report nothing.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 250;

    private final Rect windowVisibleFrame = new Rect();

    private SoftKeyboardListener keyboardListener;
    /**
     * Zero means there is no baseline yet, so the first layout after starting only records a
     * height.
     */
    private int activityRootViewHeight;
    private View activityRootView;

    public void startWatching(Activity activity, SoftKeyboardListener listener) {
        activityRootView = activity.getWindow().getDecorView();
        keyboardListener = listener;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void stopWatching() {
        keyboardListener = null;
        // This may be called before startWatching; the check then skips unregistering.
        if (activityRootView != null) {
            activityRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        activityRootViewHeight = 0;
    }

    @Override
    public void onGlobalLayout() {
        activityRootView.getWindowVisibleDisplayFrame(windowVisibleFrame);
        int rootViewHeight = windowVisibleFrame.height();

        if (activityRootViewHeight != 0 && keyboardListener != null) {
            // For example, going from 1800 to 1000 reports shown (1800 > 1250), and going from
            // 1000 back to 1800 reports hidden (1250 < 1800).
            if (activityRootViewHeight > rootViewHeight + MIN_KEYBOARD_HEIGHT) {
                keyboardListener.onKeyboardShown();
            } else if (activityRootViewHeight + MIN_KEYBOARD_HEIGHT < rootViewHeight) {
                keyboardListener.onKeyboardHidden();
            }
        }
        // The height is updated on every layout, so each comparison is between consecutive
        // layouts.
        activityRootViewHeight = rootViewHeight;
    }

    public boolean isKeyboardVisible() {
        boolean result = false;
        if (activityRootView != null) {
            activityRootView.getWindowVisibleDisplayFrame(windowVisibleFrame);
            // This compares against the decor view's full height instead of the baseline, so it
            // works without any prior layout. For example, 1920 against a frame of 1000 gives
            // true.
            int rootViewHeight = activityRootView.getHeight();
            result = rootViewHeight > windowVisibleFrame.height() + MIN_KEYBOARD_HEIGHT;
        }
        return result;
    }

    public interface SoftKeyboardListener {

        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
