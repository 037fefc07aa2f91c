/*
 * Base for adapter delegates that each answer for one fixed view-type number. On every bind, each
 * delegate attaches its registered click listeners to views it finds by id in the bound row. The
 * EventContentAdapter.Delegate enum sets the type before the delegate is registered.
 */
package com.brivivel.android.app.adapters.events.card.delegates;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;

public abstract class AbstractEventCardAdapterDelegate<T> extends AdapterDelegate<T> {
    private int type;
    private final List<DelegateClickListener> listeners = new ArrayList<>();

    /**
     * isForViewType compares against this value, so an unset type stays 0 and would match the
     * first enum constant.
     */
    void setType(int type) {
        this.type = type;
    }

    @Override
    protected boolean isForViewType(T item, int type) {
        return type == this.type;
    }

    public void registerClickListener(DelegateClickListener listener) {
        listeners.add(listener);
    }

    public void removeClickListener(DelegateClickListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onBindViewHolder(T item, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // This runs on every bind, so a recycled holder's views get new lambdas that capture the
        // current item.
        for (DelegateClickListener listener : listeners) {
            attachClickListener(listener, item, holder);
        }
    }

    protected void attachClickListener(DelegateClickListener listener, T item,
            RecyclerView.ViewHolder holder) {
        View view = holder.itemView.findViewById(listener.clickId());
        // A listener whose id is absent from this layout is skipped.
        if (view != null) {
            view.setOnClickListener(v -> listener.call(holder, item));
        }
    }

    public interface DelegateClickListener extends Action2<RecyclerView.ViewHolder, Object> {
        int clickId();

        /**
         * Lets EventContentAdapter route the listener to the delegate of this enum entry.
         */
        EventContentAdapter.Delegate type();
    }
}
