/*
 * Asks a subclass to load more items whenever a RecyclerView scrolls near the end of its list.
 */
package com.brivivel.android.app.widget.listeners;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Bound to the looper of the constructing thread, so loadMore runs after the scroll callback
     * returns.
     */
    private final Handler handler = new Handler();
    private final int threshold;
    private final LinearLayoutManager llm;

    public LoadMoreScrollListener(int threshold, LinearLayoutManager llm) {
        this.threshold = threshold;
        this.llm = llm;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // With 50 items, last visible 45 and threshold 10, 5 < 10 posts a load, again on every
        // later scroll.
        if (llm.getItemCount() - llm.findLastVisibleItemPosition() < threshold) {
            handler.post(this::loadMore);
        }
    }

    public abstract void loadMore();
}
