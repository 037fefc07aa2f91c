/*
 * Adapts a SwipeRefreshLayout to an Rx Action1 so that each emitted value turns the refresh
 * indicator on or off.
 */
package com.brivivel.android.app.fragments.guide;

import android.support.v4.widget.SwipeRefreshLayout;

import rx.functions.Action1;

final class RefreshAction implements Action1 {
    private final SwipeRefreshLayout layout;

    private RefreshAction(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    static Action1 forLayout(SwipeRefreshLayout layout) {
        return new RefreshAction(layout);
    }

    @Override
    public void call(Object nd) {
        // Every emitted value must be a Boolean, or this cast throws.
        layout.setRefreshing((Boolean) nd);
    }
}
