package com.brivivel.android.app.adapters.events.card;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.c_2;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.google.android.gms.maps.MapView;
import com.makeramen.roundedimageview.RoundedImageView;

public class InfoViewHolder_ViewBinding implements Unbinder {
    private InfoViewHolder target;

    private View descriptionContainerView;

    public InfoViewHolder_ViewBinding(final InfoViewHolder target, View source) {
        this.target = target;

        View view;
        target.descriptionHeader = c_2.a(source, R.id.header_event_description, "field 'descriptionHeader'", RelativeLayout.class);
        target.eventIconView = c_2.a(source, R.id.image_event_icon, "field 'eventIconView'", RoundedImageView.class);
        target.cardView = c_2.a(source, R.id.card_event_description, "field 'cardView'", CardView.class);
        target.eventCardName = c_2.b(source, R.id.text_event_name, "field 'eventCardName'", TextView.class);
        target.eventCardDate = c_2.b(source, R.id.text_event_date, "field 'eventCardDate'", TextView.class);
        view = c_2.a(source, R.id.description_container, "field 'descriptionFrame' and method 'onShowMoreClick'");
        target.descriptionFrame = c_2.c(view, R.id.description_container, "field 'descriptionFrame'", FrameLayout.class);
        descriptionContainerView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(
                    View v
            ) {
                target.onShowMoreClick(v);
            }
        });
        target.eventCardDescription = c_2.b(source, R.id.expandable_text, "field 'eventCardDescription'", TextView.class);
        target.showMoreLayout = c_2.a(source, R.id.expandable_layout_show_more, "field 'showMoreLayout'");
        target.expandablePanel = c_2.b(source, R.id.expandable_layout, "field 'expandablePanel'", ExpandablePanel.class);
        target.locationLayout = c_2.a(source, R.id.location_layout, "field 'locationLayout'");
        target.mapView = c_2.b(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.divider = c_2.a(source, R.id.divider, "field 'divider'");
        target.locationVenue = c_2.b(source, R.id.text_location_venue, "field 'locationVenue'", TextView.class);
        target.locationAddress = c_2.b(source, R.id.text_location_address, "field 'locationAddress'", TextView.class);
        target.clickDelegate = c_2.a(source, R.id.clickable_frame, "field 'clickDelegate'");
    }

    @Override
    public void unbind() {
        InfoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.descriptionHeader = null;
        target.eventIconView = null;
        target.cardView = null;
        target.eventCardName = null;
        target.eventCardDate = null;
        target.descriptionFrame = null;
        target.eventCardDescription = null;
        target.showMoreLayout = null;
        target.expandablePanel = null;
        target.locationLayout = null;
        target.mapView = null;
        target.divider = null;
        target.locationVenue = null;
        target.locationAddress = null;
        target.clickDelegate = null;

        descriptionContainerView.setOnClickListener(null);
        descriptionContainerView = null;
    }
}
