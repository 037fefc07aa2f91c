/*
 * Shows a list of events as cards in a RecyclerView, optionally followed by one trailing "show
 * all" row. The row count and getItemViewType decide which of the two holder kinds gets created.
 * onBindViewHolder fills the shared name, date and click handling, then passes each card to the
 * subclass's bindEventCardViewHolder for its extra views. Subclasses choose the card layout
 * through createEventCardViewHolder, while events, the show-all flag and both click actions come
 * in through setters and are read at bind or click time.
 */
package com.brivivel.android.app.adapters.events;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public abstract class BaseEventCardAdapter extends RecyclerView.Adapter<BaseEventCardAdapter.BaseViewHolder> {

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder; any value
     * other than SHOW_ALL_VIEW_TYPE yields a card holder.
     */
    private static final int CARD_VIEW_TYPE = 0;
    private static final int SHOW_ALL_VIEW_TYPE = 1;

    protected final Context context;

    /**
     * Starts as an immutable empty list so counts work before setEvents; setEvents then keeps the
     * caller's list itself rather than a copy.
     */
    private List<Event> events = Collections.emptyList();
    /**
     * When true, one extra row is appended after the events.
     */
    private boolean showAll;
    private Action0 showAllAction;
    private Action1<Event> eventCardAction;

    protected final LayoutInflater inflater;

    public BaseEventCardAdapter(final Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (viewType == SHOW_ALL_VIEW_TYPE) ?
                createShowAllViewHolder(parent) :
                createEventCardViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder vh, int position) {
        if (vh instanceof ShowAllViewHolder) {
            // A null action is tolerated and the click is then ignored.
            vh.itemView.setOnClickListener(view -> {
                if (showAllAction != null) showAllAction.call();
            });
        } else if (vh instanceof EventCardViewHolder) {
            // Card rows share their indices with events because the show-all row, when present, is
            // always last.
            final EventCard eventCard = getEvent(position).card();
            EventCardViewHolder eventCardHolder = (EventCardViewHolder) vh;
            eventCardHolder.eventCardName.setText(eventCard.name());

            Utils.setValueOrHide(Utils.getShortDateSpan(context, eventCard.startDate(), eventCard.endDate()),
                    eventCardHolder.eventCardDate);

            // The event is looked up when clicked, using the position captured at bind time.
            vh.itemView.setOnClickListener(
                    view -> {if (eventCardAction != null) eventCardAction.call(getEvent(position));}
            );

            // The subclass hook runs after the shared fields are set, so it can add to or change
            // them.
            bindEventCardViewHolder(eventCardHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: three events with showAll on give four rows, position 3 being the show-all row.
        return (showAll) ? events.size() + 1 : events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With no events and showAll on, position 0 is the show-all row.
        return (showAll && position == getItemCount() - 1) ? SHOW_ALL_VIEW_TYPE : CARD_VIEW_TYPE;
    }

    Event getEvent(int position) {
        return events.get(position);
    }

    public void setEvents(List<Event> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; getItemCount and getItemViewType read it on their next call.
     */
    public void showAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setShowAllAction(Action0 showAllAction) {
        this.showAllAction = showAllAction;
    }

    public void setEventCardAction(Action1<Event> eventCardAction) {
        this.eventCardAction = eventCardAction;
    }

    ShowAllViewHolder createShowAllViewHolder(ViewGroup parent) {
        return new ShowAllViewHolder(inflater.inflate(R.layout.adapter_item_event_all, parent, false));
    }

    /**
     * Subclasses inflate their own card layout; it must provide the name and date views the base
     * holder binds.
     */
    abstract EventCardViewHolder createEventCardViewHolder(ViewGroup parent);

    abstract void bindEventCardViewHolder(EventCardViewHolder viewHolder, int position);

    abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View view) {
            super(view);
        }
    }

    static class ShowAllViewHolder extends BaseViewHolder {
        ShowAllViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class EventCardViewHolder extends BaseViewHolder {
        @BindView(R.id.event_card_name) TextView eventCardName;
        @BindView(R.id.event_card_date) TextView eventCardDate;

        EventCardViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields of the holder's runtime class, so subclass holders get
            // their extra views bound here too.
            ButterKnife.bind(this,itemView);
        }
    }
}
