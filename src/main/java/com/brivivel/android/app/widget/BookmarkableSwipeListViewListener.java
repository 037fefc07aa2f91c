/*
 * Bundles a swipe-refresh layout, a briefcase helper and a list adapter supplied together at
 * construction; the shown code only stores them in final fields.
 */
package com.brivivel.android.app.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.BaseAdapter;

import com.brivivel.android.app.persistance.BriefcaseHelper;

public class BookmarkableSwipeListViewListener {

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final BriefcaseHelper mBriefcaseHelper;
    private final BaseAdapter mAdapter;

    public BookmarkableSwipeListViewListener(SwipeRefreshLayout swipeRefreshLayout, BriefcaseHelper briefcaseHelper, BaseAdapter adapter) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        mBriefcaseHelper = briefcaseHelper;
        mAdapter = adapter;
    }
}
