/*
 * Reuses the event card delegate for search results but wraps each card in a separate search
 * layout. onCreateViewHolder inflates the wrapper, inflates the standard card into it with its
 * background cleared, and builds the EventViewHolder around the wrapper rather than around the
 * card.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.EventCard;

import java.util.List;

import rx.functions.Func2;

public class SearchEventCardDelegate extends EventCardDelegate {

    public SearchEventCardDelegate(Context context,
                                   Func2<List<Object>, Integer, Boolean> checkListener,
                                   Func2<List<Object>, Integer, EventCard> clickListener) {
        super(context, false, checkListener, clickListener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewGroup searchLayout = (ViewGroup) inflater
                .inflate(R.layout.adapter_item_event_card_search, parent, false);
        // Inflated with searchLayout as parent so it receives that parent's layout params, but not
        // attached until the explicit addView below.
        final View card = inflater.inflate(R.layout.adapter_item_event_card, searchLayout, false);
        card.setBackground(null);
        searchLayout.addView(card);
        return new EventViewHolder(searchLayout);
    }
}
