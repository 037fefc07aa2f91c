package com.brivivel.android.app.widget.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * {@link AppBarLayout.Behavior} that keeps a {@link TitleAnimator} up to date: the animator is
 * asked to {@link TitleAnimator#onUpdate() update} (e.g. to switch the toolbar's title between
 * the screen's title and the item's name) whenever the content scrolls, the app bar moves or
 * the screen is redrawn.
 */
public class AnimatableAppBarBehavior extends AppBarLayout.Behavior {

    /**
     * Changes the app bar's title as the content scrolls.
     */
    public interface TitleAnimator {
        /**
         * Checks the content's position and changes the title if it should.
         *
         * @return true if the title's state has changed
         */
        boolean onUpdate();
    }

    private TitleAnimator titleAnimator;

    private View observedView;

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        update();
        return true;
    };

    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            v.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
    };

    private final AppBarLayout.OnOffsetChangedListener offsetListener = (appBarLayout, verticalOffset) -> update();

    public AnimatableAppBarBehavior() {
        super();
    }

    public AnimatableAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the animator of the app bar's behaviour; if the app bar has not an
     * AnimatableAppBarBehavior yet, it gets one.
     */
    public static void updateTitleAnimator(View appBarLayout, TitleAnimator titleAnimator) {
        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
        AnimatableAppBarBehavior behavior;
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
            if (lp.getBehavior() instanceof AnimatableAppBarBehavior) {
                behavior = (AnimatableAppBarBehavior) lp.getBehavior();
            } else {
                behavior = new AnimatableAppBarBehavior();
                lp.setBehavior(behavior);
                appBarLayout.requestLayout();
            }
        } else {
            // not in a CoordinatorLayout: the redraws alone keep the animator up to date
            behavior = new AnimatableAppBarBehavior();
        }
        behavior.setTitleAnimator(titleAnimator);
        behavior.observe(appBarLayout);
    }

    private void setTitleAnimator(TitleAnimator titleAnimator) {
        this.titleAnimator = titleAnimator;
    }

    private void update() {
        if (titleAnimator != null) {
            titleAnimator.onUpdate();
        }
    }

    /** follows the redraws of the app bar's window and the app bar's offset */
    private void observe(View appBarLayout) {
        if (observedView == appBarLayout) {
            return;
        }
        if (observedView != null) {
            observedView.removeOnAttachStateChangeListener(attachListener);
            observedView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            if (observedView instanceof AppBarLayout) {
                ((AppBarLayout) observedView).removeOnOffsetChangedListener(offsetListener);
            }
        }
        observedView = appBarLayout;
        appBarLayout.addOnAttachStateChangeListener(attachListener);
        if (appBarLayout.getWindowToken() != null) {
            appBarLayout.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        if (appBarLayout instanceof AppBarLayout) {
            ((AppBarLayout) appBarLayout).addOnOffsetChangedListener(offsetListener);
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        observe(abl);
        return handled;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        update();
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        update();
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target) {
        super.onStopNestedScroll(coordinatorLayout, abl, target);
        update();
    }
}
