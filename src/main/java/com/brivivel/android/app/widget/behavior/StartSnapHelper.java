/*
 * Changes LinearSnapHelper so a fling or scroll settles with an item's start edge on the list's
 * padded start. findSnapView picks the item to align and calculateDistanceToFinalSnap says how far
 * it must move. Both go through OrientationHelpers cached per layout manager. For a
 * LinearLayoutManager whose last item is completely visible no item is picked, so the list rests
 * at its end instead of pulling the last item away from it.
 */
package com.brivivel.android.app.widget.behavior;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps the first visible item of a list to the list's start (not to its center as
 * {@link LinearSnapHelper} does); the end of the list is left where it is.
 */
public class StartSnapHelper extends LinearSnapHelper {

    /**
     * An OrientationHelper is tied to one layout manager, so each cached helper keeps its owner
     * and is rebuilt when a different manager comes in.
     */
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;
    private RecyclerView.LayoutManager verticalHelperOwner;
    private RecyclerView.LayoutManager horizontalHelperOwner;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // out[0] is the x distance, out[1] the y distance; an axis the manager cannot scroll stays
        // 0.
        int[] out = new int[2];
        out[0] = layoutManager.canScrollHorizontally()
                ? distanceToStart(targetView, getHorizontalHelper(layoutManager)) : 0;
        out[1] = layoutManager.canScrollVertically()
                ? distanceToStart(targetView, getVerticalHelper(layoutManager)) : 0;
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // A horizontal manager measures along x; every other one along y.
            return findStartView((LinearLayoutManager) layoutManager, layoutManager.canScrollHorizontally()
                    ? getHorizontalHelper(layoutManager) : getVerticalHelper(layoutManager));
        }
        // Other layout managers fall back to LinearSnapHelper's centre snapping.
        return super.findSnapView(layoutManager);
    }

    private static int distanceToStart(View targetView, OrientationHelper helper) {
        // Positive when the item begins after the padded start, negative when it is partly
        // scrolled off; a decorated start of -30 with padding 8 gives -38, a scroll back of 38 px.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private static View findStartView(LinearLayoutManager layoutManager, OrientationHelper helper) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        // An empty list, or one with no laid-out children, has nothing to snap.
        if (firstPosition == RecyclerView.NO_POSITION) {
            return null;
        }

        // at the end of the list: nothing to snap, the last item stays fully visible
        boolean lastItemVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                == layoutManager.getItemCount() - 1;
        if (lastItemVisible) {
            return null;
        }

        View firstView = layoutManager.findViewByPosition(firstPosition);
        // findViewByPosition gives null for a position with no laid-out view; null here means no
        // snap.
        if (firstView == null) {
            return null;
        }

        // the first item if at least half of it is visible, otherwise the next one
        int visibleEnd = helper.getDecoratedEnd(firstView) - helper.getStartAfterPadding();
        // Example with padded start 0 and a 100 px item: decorated end 60 gives visibleEnd 60 >=
        // 50, so this item snaps back into view; end 40 moves on to the next item. The visibleEnd
        // > 0 test keeps a zero-size item, whose half is 0, from passing.
        if (visibleEnd >= helper.getDecoratedMeasurement(firstView) / 2 && visibleEnd > 0) {
            return firstView;
        }
        // May be null when the next item has no laid-out view, which again means no snap.
        return layoutManager.findViewByPosition(firstPosition + 1);
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // Compared by reference, so only the very same manager object reuses the cached helper.
        if (verticalHelper == null || verticalHelperOwner != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            verticalHelperOwner = layoutManager;
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelperOwner != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            horizontalHelperOwner = layoutManager;
        }
        return horizontalHelper;
    }
}
