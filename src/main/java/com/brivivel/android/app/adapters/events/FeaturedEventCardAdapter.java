/*
 * Featured-event card adapter that sizes each card against a given width and fills a header view
 * per card. It keeps the base adapter's rows, show-all handling and name/date binding, and adds a
 * header built with the colors from setColors. Layout params are rebuilt on every bind, so card
 * width follows the current item count.
 */
package com.brivivel.android.app.adapters.events;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.widget.header.EventCardHeaderContentImpl;
import com.brivivel.android.app.widget.header.HeaderView;

public class FeaturedEventCardAdapter extends BaseEventCardAdapter {

    /**
     * Width in pixels that card sizes are computed from.
     */
    private int width;
    private AppearanceSettings.Colors appColors;

    public FeaturedEventCardAdapter(final Context context, int width) {
        super(context);
        this.width = width;
    }

    @Override
    EventCardViewHolder createEventCardViewHolder(ViewGroup parent) {
        return new FeaturedEventViewHolder(
                inflater.inflate(R.layout.adapter_item_event_card_featured,parent,false)
        );
    }

    @Override
    void bindEventCardViewHolder(EventCardViewHolder viewHolder, final int position) {
        // with several cards each one takes 83% of the width, a single card fills it
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                (getItemCount() > 1) ? (int) (width * 0.83f) : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        viewHolder.itemView.setLayoutParams(params);
        viewHolder.itemView.requestLayout();

        // rendering header
        if (viewHolder instanceof FeaturedEventViewHolder) {
            FeaturedEventViewHolder evch = (FeaturedEventViewHolder)viewHolder;
            EventCard eventCard = getEvent(position).card();

            // appColors is still null here until setColors receives a non-null value.
            EventCardHeaderContentImpl hcf = new EventCardHeaderContentImpl(
                    evch.itemView.getContext(),
                    eventCard,
                    appColors);

            evch.eventCardHeader.setContent(hcf);
        }
    }

    public void setColors(AppearanceSettings.Colors colors) {
        // A null argument keeps the current colors and skips the refresh.
        if (colors != null) {
            this.appColors = colors;
            notifyDataSetChanged();
        }
    }

    /**
     * Adds a header view to the shared name and date views; the base holder's binding call fills
     * it as well.
     */
    static class FeaturedEventViewHolder extends BaseEventCardAdapter.EventCardViewHolder {
        @BindView(R.id.event_card_header) HeaderView eventCardHeader;

        FeaturedEventViewHolder(View itemView) {
            super(itemView);
        }
    }
}
