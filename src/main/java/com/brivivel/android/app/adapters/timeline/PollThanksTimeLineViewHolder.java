/*
 * Shows a fixed thanks message in the timeline; binding sets nothing because the layout has no
 * per-item data.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.timeline.TimeLineItem;

public class PollThanksTimeLineViewHolder extends TimelineViewHolder {
    /**
     * Key prefix for custom-store entries that hold when a non-public poll was voted on; the
     * question holder writes the same string literal.
     */
    public static final String PREFIX = "showCongratsFor:";

    protected PollThanksTimeLineViewHolder(BaseSocialContentAdapter baseSocialContentAdapter,
                                           ViewGroup parent) {
        super(baseSocialContentAdapter, createView(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    protected void bindView(TimeLineItem item, Context context) {
    }

    private static View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.timeline_poll_thanks, createItemContainer(parent), true);
    }
}
