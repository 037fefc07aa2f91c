/*
 * Base class for timeline row holders. It keeps the owning adapter and binds annotated views in
 * its constructor. It also collects Rx subscriptions, which releaseResources clears when the
 * adapter recycles the holder, and then calls the onRelease hook.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.timeline.TimeLineItem;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class TimelineViewHolder extends RecyclerView.ViewHolder{

    protected final BaseSocialContentAdapter adapter;

    private final CompositeSubscription removeOnUnbind;

    protected TimelineViewHolder(BaseSocialContentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Binding happens in this constructor, so subclass view fields are set before the subclass
        // constructor body runs.
        ButterKnife.bind(this, itemView);
        removeOnUnbind = new CompositeSubscription();
    }

    protected void bindView(TimeLineItem entry, Context context){
        //do nothing here
    }

    /**
     * Inflated without attaching to parent; callers add it where they need it.
     */
    protected static ViewGroup createItemContainer(ViewGroup parent){
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return (ViewGroup)inflater.inflate(R.layout.timeline_item_layout,parent,false);
    }

    protected void addSubscription(Subscription subscription) {
        removeOnUnbind.add(subscription);
    }

    public BaseSocialContentAdapter getBaseSocialContentAdapter() {
        return adapter;
    }

    protected final void releaseResources() {
        // clear unsubscribes everything added so far and keeps the composite usable for the next
        // bind.
        removeOnUnbind.clear();
        onRelease();
    }

    protected void onRelease() {
        // no-op by default
    }

}
