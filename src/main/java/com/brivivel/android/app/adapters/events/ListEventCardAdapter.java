/*
 * Item adapter for event lists built on a sectioned base adapter, with every item row produced by
 * one card delegate. The constructor picks either the search variant of the delegate or the
 * standard one, both using the same type check and card extraction. That delegate is registered
 * both as the only delegate and as the fallback. Click and checkout callbacks are wrapped so the
 * delegate's positions resolve to events through getItem.
 */
package com.brivivel.android.app.adapters.events;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.EventCardDelegate;
import com.brivivel.android.app.adapters.delegates.SearchEventCardDelegate;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;

import java.util.List;

import rx.functions.Action1;

public class ListEventCardAdapter extends BaseSectionedItemAdapter<Event> {

    private EventCardDelegate delegateEventCard;

    private AdapterDelegatesManager<List<Object>> delegatesManager;

    public ListEventCardAdapter(final Context context, boolean closeable, boolean searchEnable) {
        super(context);
        // The closeable flag only reaches the standard delegate; the search variant is built
        // without it.
        if (!searchEnable) {
            delegateEventCard = new EventCardDelegate(
                    context,
                    closeable,
                    (items, position) -> typeCheck(items, position),
                    (items, position) -> cardExtractor(items, position));
        } else {
            delegateEventCard = new SearchEventCardDelegate(
                    context,
                    (items, position) -> typeCheck(items, position),
                    (items, position) -> cardExtractor(items, position));
        }

        // Registering the same delegate as fallback means a row whose item fails typeCheck is
        // still handed to it.
        delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(delegateEventCard)
                .setFallbackDelegate(delegateEventCard);
    }


    private static boolean typeCheck(List<Object> items, int position) {
        return items.get(position) instanceof Event;
    }

    private static EventCard cardExtractor(List<Object> items, int position) {
        return ((Event)items.get(position)).card();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // 0 is the view type the manager gives the first delegate added, which here is the card
        // delegate.
        return delegatesManager.onCreateViewHolder(parent, 0);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds against the base class's items list, with no payload.
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    public void setCheckoutAction(Action1<Event> checkoutAction) {
        // Each callback receives the event from getItem at the position the delegate reports.
        delegateEventCard.setCheckoutClickListener(position -> checkoutAction.call(getItem(position)));
    }

    @Override
    public void setOnItemClickListener(Action1<Event> onItemClickListener) {
        delegateEventCard.setClickListener(position -> onItemClickListener.call(getItem(position)));
    }
}
