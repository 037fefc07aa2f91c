/*
 * Base for event card click listeners: subclasses give the view id and delegate type, and this
 * class forwards each click to one optional action set through setListener.
 */
package com.brivivel.android.app.adapters.events.card.listeners;

import android.support.v7.widget.RecyclerView;

import com.brivivel.android.app.adapters.events.card.delegates.AbstractEventCardAdapterDelegate;

import rx.functions.Action2;

public abstract class AbstractClickListener implements AbstractEventCardAdapterDelegate.DelegateClickListener {

    private Action2<RecyclerView.ViewHolder, Object> action2;

    public void setListener(Action2<RecyclerView.ViewHolder, Object> action2) {
        this.action2 = action2;
    }

    @Override
    public void call(RecyclerView.ViewHolder holder, Object object) {
        // Clicks that arrive before setListener, or after it is given null, are dropped silently.
        if (action2 != null) {
            action2.call(holder, object);
        }
    }

}
