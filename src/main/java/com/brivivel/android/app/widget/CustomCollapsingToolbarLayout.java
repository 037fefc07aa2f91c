/*
 * Turns the parent AppBarLayout's vertical offset into a collapse factor and passes it to each
 * direct child that implements CollapseListener and uses collapse mode off. The offset listener is
 * added when the view is attached inside an AppBarLayout and removed on detach. Repeated identical
 * offsets are skipped by comparing them with lastOffset.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;
import android.view.View;

public class CustomCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private AppBarOffsetListener appBarOffsetListener;

    public CustomCollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CustomCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (getParent() instanceof AppBarLayout) {
            if (appBarOffsetListener == null) {
                appBarOffsetListener = new AppBarOffsetListener();
            }
            // Resetting lastOffset lets the first offset after reattaching reach the children even
            // if it equals the last one seen before detaching.
            appBarOffsetListener.lastOffset = -1;
            ((AppBarLayout)getParent()).addOnOffsetChangedListener(appBarOffsetListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removal repeats the attach-time parent check, so the listener is removed only when the
        // parent is an AppBarLayout.
        if (appBarOffsetListener != null && getParent() instanceof AppBarLayout) {
            ((AppBarLayout)getParent()).removeOnOffsetChangedListener(appBarOffsetListener);
        }
    }

    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

        private int lastOffset = -1;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (lastOffset != verticalOffset) {
                this.lastOffset = verticalOffset;

                final int childCount = getChildCount();
                for (int index = 0; index < childCount; index++) {
                    final View child = getChildAt(index);
                    final CollapsingToolbarLayout.LayoutParams lp =
                            (CollapsingToolbarLayout.LayoutParams)child.getLayoutParams();
                    // Pinned and parallax children are skipped; only children with collapse mode
                    // off receive the factor.
                    if (lp.getCollapseMode() != CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF) {
                        continue;
                    }

                    if (child instanceof CollapseListener) {
                        // The offset is 0 when expanded and grows more negative as the bar
                        // scrolls, so an offset of -120 with a scroll range of 240 gives 0.5.
                        float collapseFactor = (float) -verticalOffset / appBarLayout.getTotalScrollRange();
                        ((CollapseListener)child).onCollapseFactorUpdate(collapseFactor);
                        // Layout is requested after the callback because the child may have
                        // changed its layout params or padding.
                        child.requestLayout();
                    }
                }
            }
        }
    }

    /**
     * Implemented by children that adjust themselves to the collapse factor, which is 0 when
     * expanded and rises as the bar collapses.
     */
    public interface CollapseListener {
        void onCollapseFactorUpdate(float collapseFactor);
    }
}
