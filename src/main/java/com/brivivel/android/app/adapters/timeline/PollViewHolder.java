/*
 * Base class for poll timeline holders. It binds the question and its relative time, then rebuilds
 * one child view per poll option inside a group that the subclass supplies. Subclasses implement
 * newItemView to create an option view and bindOption to fill it for an option index. Option views
 * are pooled between binds, so rebinding reuses views instead of inflating new ones.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.support.v4.util.Pools;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.model.timeline.quickpoll.QuickPollEntry;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.utils.Utils;

public abstract class PollViewHolder<T extends View> extends TimelineViewHolder {
    @BindView(com.brivivel.android.app.R.id.question) TextView mQuestionTextView;
    @BindView(com.brivivel.android.app.R.id.time_text_view) TextView mTimeTextView;

    /**
     * Holds up to 26 idle option views; once the pool is full, further released views are dropped.
     */
    private Pools.Pool<T> mPollItemPool = new Pools.SimplePool<>(26);
    protected LayoutInflater inflater;

    /**
     * Option letters by zero-based index, with A for the first option.
     */
    protected static final char[] letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    protected PollViewHolder(BaseSocialContentAdapter baseSocialContentAdapter, View itemView) {
        super(baseSocialContentAdapter, itemView);
        inflater = LayoutInflater.from(itemView.getContext());
    }

    protected void bindItem(QuickPollTimeLineItem quickPollTimeLineItem, Context context, ViewGroup parent) {
        mQuestionTextView.setText(quickPollTimeLineItem.entry.question);
        mTimeTextView.setText(Utils.getRelativeTimeSpanString(quickPollTimeLineItem.getTimeStamp().getTime(), context));
        setupPollItems(quickPollTimeLineItem.entry, parent);
    }

    private void setupPollItems(QuickPollEntry pollData, ViewGroup parent) {
        // recycle the current option views before rebuilding the list
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            mPollItemPool.release((T) child);
        }
        parent.removeAllViews();

        for (int i = 0; i < pollData.options.size(); i++) {
            // acquire returns null when the pool is empty, and a fresh view is created in that
            // case.
            T item = mPollItemPool.acquire();
            if (item == null) {
                item = newItemView();
            }
            bindOption(item, pollData, i);
            parent.addView(item);
        }
    }

    protected abstract T newItemView();

    protected abstract void bindOption(T view, QuickPollEntry quickPollEntry, int i);
}
