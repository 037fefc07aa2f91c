/*
 * Delegate for the single event info row: it inflates the description layout into an
 * InfoViewHolder. On each bind it attaches registered click listeners through the base class, then
 * hands the EventCard to the holder's onBindData.
 */
package com.brivivel.android.app.adapters.events.card.delegates;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.events.card.InfoViewHolder;
import com.brivivel.android.app.model.events.EventCard;

import java.util.List;

public class MainEventInfoDelegate extends AbstractEventCardAdapterDelegate<EventCard> {
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing false keeps the inflated view detached so RecyclerView can add it itself, while
        // parent still supplies the layout params.
        return new InfoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_event_description, parent, false));
    }

    @Override
    protected void onBindViewHolder(EventCard item, int position, RecyclerView.ViewHolder holder,
            List<Object> payloads) {
        super.onBindViewHolder(item, position, holder, payloads);
        ((InfoViewHolder) holder).onBindData(item);
    }
}
