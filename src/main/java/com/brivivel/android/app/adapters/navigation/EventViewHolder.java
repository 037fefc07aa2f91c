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
import com.e.a.u;

public class EventViewHolder extends AbstractNavigationViewHolder<Event> {

    @BindView
    ImageView icon;
    @BindView
    TextView name;
    @BindView
    ImageView checkoutView;
    @BindColor
    int colorCheckout;

    public EventViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Event data) {
        EventCard event = data.card();
        name.setText(event.name());

        u.a(itemView.getContext())
                .a(Utils.nullSafe(() -> event.icon().origin.cropUrl))
                .a(R.drawable.placeholder_event)
                .b(R.drawable.placeholder_event)
                .a()
                .a(icon);
    }
}
