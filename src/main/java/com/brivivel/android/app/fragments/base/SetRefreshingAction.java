/*
 * Adapts a SwipeRefreshLayout into an RxJava Action1 that turns the refresh spinner on or off from
 * each Boolean it receives.
 */
package com.brivivel.android.app.fragments.base;

import android.support.v4.widget.SwipeRefreshLayout;

import rx.functions.Action1;

final class SetRefreshingAction implements Action1 {
    private final SwipeRefreshLayout refreshLayout;

    /**
     * Private so instances are only made through forLayout.
     */
    private SetRefreshingAction(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    static Action1 forLayout(SwipeRefreshLayout refreshLayout) {
        return new SetRefreshingAction(refreshLayout);
    }

    @Override
    public void call(Object aBoolean) {
        refreshLayout.setRefreshing((Boolean) aBoolean);
    }
}
