/*
 * Binds an Event's card to a navigation row, showing its name and its icon loaded with Picasso. A
 * placeholder image is shown while the icon loads and when loading fails.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

public class EventViewHolder extends AbstractNavigationViewHolder<Event> {

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.checkout)
    ImageView checkoutView;
    @BindColor(R.color.steel)
    int colorCheckout;

    public EventViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Event data) {
        EventCard event = data.card();
        name.setText(event.name());

        Picasso.with(itemView.getContext())
                .load(Utils.nullSafe(() -> event.icon().origin.cropUrl))
                .placeholder(R.drawable.placeholder_event)
                .error(R.drawable.placeholder_event)
                .fit()
                .into(icon);
    }
}
