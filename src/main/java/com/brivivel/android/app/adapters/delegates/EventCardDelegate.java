/*
 * Renders event cards with a name, a short date span, an icon, a checkout marker and a "suggested"
 * circle. The constructor supplies three functions: typeChecker decides which positions this
 * delegate owns, eventCardExtractor pulls the EventCard out of the list entry, and
 * suggestedChecker decides whether the circle shows. Every bind, partial or full, rebinds text,
 * date and icon. When a payload is present, its first element decides checkout visibility instead
 * of showCheckout. Click listeners report the position bound at that time, so they must be set
 * before rows bind.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func2;

public class EventCardDelegate extends AdapterDelegate<List<Object>> {

    final Context context;
    private final boolean showCheckout;

    /**
     * The extractor is only called for positions the type checker accepted, so the two must agree
     * on which entries carry an EventCard.
     */
    private final Func2<List<Object>, Integer, Boolean> typeChecker;
    private final Func2<List<Object>, Integer, EventCard> eventCardExtractor;
    private final Func2<List<Object>, Integer, Boolean> suggestedChecker;

    private Action1<Integer> clickListener;
    private Action1<Integer> checkoutClickListener;

    public EventCardDelegate(Context context, boolean showCheckout,
                             Func2<List<Object>, Integer, Boolean> typeChecker,
                             Func2<List<Object>, Integer, EventCard> eventCardExtractor) {
        // The default suggested checker always answers false, so full binds keep the circle
        // hidden.
        this(context, showCheckout, typeChecker, eventCardExtractor,
                (items, position) -> false);
    }

    public EventCardDelegate(Context context, boolean showCheckout,
                             Func2<List<Object>, Integer, Boolean> typeChecker,
                             Func2<List<Object>, Integer, EventCard> eventCardExtractor,
                             Func2<List<Object>, Integer, Boolean> suggestedChecker) {
        this.context = context;
        this.showCheckout = showCheckout;

        this.typeChecker = typeChecker;
        this.eventCardExtractor = eventCardExtractor;
        this.suggestedChecker = suggestedChecker;
    }

    @Override
    protected boolean isForViewType(List<Object> items, int position) {
        return typeChecker.call(items, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EventViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.adapter_item_event_card, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<Object> items, final int position, final RecyclerView.ViewHolder holder,
                     List<Object> payloads) {
        EventViewHolder eventCardViewHolder = (EventViewHolder) holder;

        EventCard eventCard = eventCardExtractor.call(items, position);
        eventCardViewHolder.eventCardName.setText(eventCard.name());
        // Starting value from the constructor flag; a payload below can override it for this bind.
        eventCardViewHolder.eventCardCheckout.setVisibility(showCheckout ? View.VISIBLE : View.GONE);
        Utils.setValueOrHide(
                Utils.getShortDateSpan(context, eventCard.startDate(), eventCard.endDate()),
                eventCardViewHolder.eventCardDate);

        // A placeholder shows while loading and on failure. fit() scales the image to the
        // ImageView's measured size.
        Picasso.with(context)
                .load(Utils.nullSafe(() -> eventCard.icon().origin.cropUrl))
                .placeholder(R.drawable.placeholder_event)
                .error(R.drawable.placeholder_event)
                .fit()
                .into(eventCardViewHolder.eventCardIcon);

        if (!payloads.isEmpty()) {
            // Partial update: the payload holds the checkout visibility
            boolean isCheckedOut = (Boolean) payloads.get(0);
            eventCardViewHolder.eventCardCheckout.setVisibility(isCheckedOut ? View.VISIBLE : View.GONE);
            // The circle shows only when the card is not checked out and the suggested check
            // holds. For example, checked out gives GONE, while not checked out and suggested
            // gives VISIBLE.
            eventCardViewHolder.circlePitView.setVisibility(
                    isCheckedOut || !suggestedChecker.call(items, position) ? View.GONE : View.VISIBLE);
        } else {
            // A full bind shows the circle from the suggested check alone, whatever the checkout
            // state.
            eventCardViewHolder.circlePitView.setVisibility(
                    suggestedChecker.call(items, position) ? View.VISIBLE : View.GONE);
        }

        View v = holder.itemView;
        // The else branch clears the listener and clickability, so a recycled row cannot keep a
        // handler from an earlier bind.
        if (clickListener != null) {
            v.setOnClickListener((view) -> clickListener.call(position));
        } else {
            v.setOnClickListener(null);
            v.setClickable(false);
        }

        // Unlike the row click, the checkout listener is only ever set here and is left unchanged
        // when none is configured.
        if (checkoutClickListener != null) {
            eventCardViewHolder.eventCardCheckout.setOnClickListener(v2 -> {
                checkoutClickListener.call(position);
            });
        }
    }

    public void setClickListener(Action1<Integer> clickListener) {
        this.clickListener = clickListener;
    }

    public void setCheckoutClickListener(Action1<Integer> checkoutClickListener) {
        this.checkoutClickListener = checkoutClickListener;
    }

    static class EventViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.event_card_name)
        TextView eventCardName;

        @BindView(R.id.event_card_date)
        TextView eventCardDate;

        @BindView(R.id.event_card_icon)
        ImageView eventCardIcon;

        @BindView(R.id.event_card_checkout)
        View eventCardCheckout;

        @BindView(R.id.suggested_circle_pit)
        View circlePitView;

        EventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
