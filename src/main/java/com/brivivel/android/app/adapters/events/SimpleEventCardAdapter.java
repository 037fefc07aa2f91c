/*
 * Compact event-card adapter that adds a suggested marker and an icon to the base adapter's shared
 * name and date binding. For each card it shows or hides the marker from the event's suggested
 * flag and loads the icon image into the row with Picasso.
 */
package com.brivivel.android.app.adapters.events;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

public class SimpleEventCardAdapter extends BaseEventCardAdapter {

    public SimpleEventCardAdapter(final Context context) {
        super(context);
    }

    @Override
    EventCardViewHolder createEventCardViewHolder(ViewGroup parent) {
        return new SimpleEventViewHolder(
                inflater.inflate(R.layout.adapter_item_event_card_simple,parent,false)
        );
    }

    @Override
    void bindEventCardViewHolder(EventCardViewHolder viewHolder, final int position) {
        if (viewHolder instanceof SimpleEventViewHolder) {
            Event event = getEvent(position);
            EventCard eventCard = event.card();
            SimpleEventViewHolder sevch = (SimpleEventViewHolder)viewHolder;
            // GONE rather than INVISIBLE, so the marker takes no space for events that are not
            // suggested.
            sevch.circlePitView.setVisibility(event.suggested() ? View.VISIBLE : View.GONE);

            String iconUrl = Utils.nullSafe(() -> eventCard.icon().origin.cropUrl);
            // The same placeholder shows while loading and on failure; fit() scales the image to
            // the ImageView's measured size.
            Picasso
                    .with(context)
                    .load(iconUrl)
                    .placeholder(R.drawable.placeholder_event)
                    .error(R.drawable.placeholder_event)
                    .fit()
                    .into(sevch.eventCardIcon);
        }
    }

    /**
     * Adds the icon and marker views to the base name and date views, so the simple layout must
     * contain all four ids.
     */
    static class SimpleEventViewHolder extends BaseEventCardAdapter.EventCardViewHolder {
        @BindView(R.id.event_card_icon) ImageView eventCardIcon;
        @BindView(R.id.suggested_circle_pit) View circlePitView;

        SimpleEventViewHolder(View itemView) {
            super(itemView);
        }
    }
}
