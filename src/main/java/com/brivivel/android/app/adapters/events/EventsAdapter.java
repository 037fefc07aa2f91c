/*
 * Shows a copied list of events, handing creation, binding and view types of every row to one
 * event-card delegate through an AdapterDelegatesManager. The lambdas given at construction let
 * the delegate recognise Event rows and read each event's card and suggested flag. Stable ids come
 * from an IdGenerator keyed by the event, and the close flag reaches the delegate as a bind
 * payload. Click and close callbacks are wrapped so the delegate reports positions and the adapter
 * turns them into events.
 */
package com.brivivel.android.app.adapters.events;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.brivivel.android.app.adapters.delegates.EventCardDelegate;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.utils.IdGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class EventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Typed as Object to match the manager's List<Object> items; setEvents fills it only with
     * Events.
     */
    private List<Object> events = Collections.emptyList();
    private final IdGenerator<Event> itemIdGenerator;

    private final EventCardDelegate eventCardDelegate;
    private final AdapterDelegatesManager<List<Object>> delegatesManager;
    private boolean showClose;

    public EventsAdapter(final Context context) {
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId supplies
        // them.
        setHasStableIds(true);
        itemIdGenerator = new IdGenerator<>();

        // The three lambdas tell the delegate which rows it handles, how to get each card and
        // whether the event is suggested.
        eventCardDelegate = new EventCardDelegate(
                context,
                true,
                (items, position) -> items.get(position) instanceof Event,
                (items, position) -> ((Event) items.get(position)).card(),
                (items, position) -> ((Event) items.get(position)).suggested()
        );
        delegatesManager = new AdapterDelegatesManager<List<Object>>().addDelegate(eventCardDelegate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The current showClose value is the single bind payload, so setShowClose plus the refresh
        // rebinds every row with the new flag.
        delegatesManager.onBindViewHolder(events, position, holder, Collections.<Object>singletonList(showClose));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        delegatesManager.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        delegatesManager.onViewDetachedFromWindow(holder);
    }

    public void setShowClose(boolean show) {
        showClose = show;
        notifyDataSetChanged();
    }

    public void setEvents(List<Event> events) {
        // Copied so later changes to the caller's list do not alter what is shown until setEvents
        // is called again.
        this.events = new ArrayList<>(events);
        notifyDataSetChanged();
    }

    public void setEventClickAction(Action1<Event> eventClickAction) {
        // Null clears the delegate's listener; otherwise the reported position is turned into the
        // event at that row.
        if (eventClickAction == null) {
            eventCardDelegate.setClickListener(null);
        } else {
            eventCardDelegate.setClickListener(position -> eventClickAction.call(getItem(position)));
        }
        notifyDataSetChanged();
    }

    public void setEventCloseAction(Action1<Event> eventCloseAction) {
        // Positions index straight into events, relying on every row being an Event.
        eventCardDelegate.setCheckoutClickListener(position -> eventCloseAction.call((Event) events.get(position)));
    }

    public Event getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        return (position < events.size()) ? (Event) events.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return itemIdGenerator.getId(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(events, position);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }
}
