/*
 * Looks up each view of an event info card inside the given root view and stores it into the
 * matching field of an InfoViewHolder. It also sends clicks on the description container to the
 * holder's onShowMoreClick. Optional lookups (header, icon, card) leave a field null when the
 * layout lacks that id, while required lookups throw. unbind undoes this work once: it clears
 * every field, detaches the click listener and drops the holder reference, so a second call
 * throws.
 */
package com.brivivel.android.app.adapters.events.card;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.google.android.gms.maps.MapView;
import com.makeramen.roundedimageview.RoundedImageView;

public class InfoViewHolder_ViewBinding implements Unbinder {
    private InfoViewHolder target;

    /**
     * Kept apart from the holder field so unbind can still remove the listener after
     * target.descriptionFrame has been nulled.
     */
    private View descriptionContainerView;

    public InfoViewHolder_ViewBinding(final InfoViewHolder target, View source) {
        this.target = target;

        View view;
        // Optional lookups return null instead of throwing when the id is absent, so code reading
        // these three fields must handle null.
        target.descriptionHeader = Utils.findOptionalViewAsType(source, R.id.header_event_description, "field 'descriptionHeader'", RelativeLayout.class);
        target.eventIconView = Utils.findOptionalViewAsType(source, R.id.image_event_icon, "field 'eventIconView'", RoundedImageView.class);
        target.cardView = Utils.findOptionalViewAsType(source, R.id.card_event_description, "field 'cardView'", CardView.class);
        // Required lookups throw if the id is missing or the view has another type, and the string
        // names the field in that error.
        target.eventCardName = Utils.findRequiredViewAsType(source, R.id.text_event_name, "field 'eventCardName'", TextView.class);
        target.eventCardDate = Utils.findRequiredViewAsType(source, R.id.text_event_date, "field 'eventCardDate'", TextView.class);
        // The container is found once as a plain View, then cast for the field and reused for the
        // click wiring below.
        view = Utils.findRequiredView(source, R.id.description_container, "field 'descriptionFrame' and method 'onShowMoreClick'");
        target.descriptionFrame = Utils.castView(view, R.id.description_container, "field 'descriptionFrame'", FrameLayout.class);
        descriptionContainerView = view;
        // Filters rapid repeated clicks before forwarding them to the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onShowMoreClick(v);
            }
        });
        target.eventCardDescription = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'eventCardDescription'", TextView.class);
        target.showMoreLayout = Utils.findRequiredView(source, R.id.expandable_layout_show_more, "field 'showMoreLayout'");
        target.expandablePanel = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandablePanel'", ExpandablePanel.class);
        target.locationLayout = Utils.findRequiredView(source, R.id.location_layout, "field 'locationLayout'");
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.locationVenue = Utils.findRequiredViewAsType(source, R.id.text_location_venue, "field 'locationVenue'", TextView.class);
        target.locationAddress = Utils.findRequiredViewAsType(source, R.id.text_location_address, "field 'locationAddress'", TextView.class);
        target.clickDelegate = Utils.findRequiredView(source, R.id.clickable_frame, "field 'clickDelegate'");
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is nulled, and the null check
        // makes a second unbind fail at once instead of passing silently.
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

        // Removing the listener releases the anonymous class that captures target, so the holder
        // is no longer reachable through this view.
        descriptionContainerView.setOnClickListener(null);
        descriptionContainerView = null;
    }
}
