/*
 * Binds one event card into a reused list row: the name, the date range, an optional header icon,
 * an expandable description and a location section with a map. onBindData calls three helpers, and
 * each resets the view state it touches because the holder is rebound to other cards. The
 * constructor starts the MapView and records the show-more strip's inflated height. A tap on the
 * description container expands the panel and collapses and fades the strip, and
 * bindDescriptionView later restores that strip.
 */
package com.brivivel.android.app.adapters.events.card;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.AnimationUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.squareup.picasso.Picasso;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.makeramen.roundedimageview.RoundedImageView;

public class InfoViewHolder extends AbstractItemViewHolder<EventCard> {
    @BindView(R.id.header_event_description)
    RelativeLayout descriptionHeader;

    @BindView(R.id.image_event_icon)
    RoundedImageView eventIconView;

    @BindView(R.id.card_event_description)
    CardView cardView;

    @BindView(R.id.text_event_name)
    TextView eventCardName;

    @BindView(R.id.text_event_date)
    TextView eventCardDate;

    @BindView(R.id.description_container)
    FrameLayout descriptionFrame;

    @BindView(R.id.expandable_text)
    TextView eventCardDescription;

    @BindView(R.id.expandable_layout_show_more)
    View showMoreLayout;

    @BindView(R.id.expandable_layout)
    ExpandablePanel expandablePanel;

    @BindView(R.id.location_layout)
    View locationLayout;

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.text_location_venue)
    TextView locationVenue;

    @BindView(R.id.text_location_address)
    TextView locationAddress;

    @BindView(R.id.clickable_frame)
    View clickDelegate;

    /**
     * Inflated layout height of the show-more strip, kept because onShowMoreClick overwrites the
     * layout param on its way down to 0.
     */
    private final int showMoreHeight;

    @SuppressWarnings("ConstantConditions")
    public InfoViewHolder(View view) {
        super(view);
        // MapView must receive onCreate before getMapAsync is used; null passes no saved state.
        mapView.onCreate(null);
        showMoreHeight = showMoreLayout.getLayoutParams().height;
    }

    @Override
    public void onBindData(EventCard data) {
        Context context = itemView.getContext();
        eventCardName.setText(data.name());
        Utils.setValueOrHide(Utils.getDateSpan(context,
                data.startDate(), data.endDate()), eventCardDate);
        if (descriptionHeader != null) {
            bindHeader(data);
        }
        bindDescriptionView(data.about());
        bindLocationView(data);
    }

    private void bindHeader(EventCard data) {
        // Gives the header the card's elevation so both sit at the same depth.
        ViewCompat.setElevation(descriptionHeader, cardView.getCardElevation());
        Picasso
                .with(itemView.getContext())
                .load(Utils.nullSafe(() -> data.icon().getURL()))
                .error(R.drawable.placeholder_event)
                .placeholder(R.drawable.placeholder_event)
                .fit()
                .into(eventIconView);
    }

    private void bindDescriptionView(String description) {
        if (TextUtils.isEmpty(description)) {
            descriptionFrame.setVisibility(View.GONE);
        } else {
            descriptionFrame.setVisibility(View.VISIBLE);
            eventCardDescription.setText(description);
            // Both branches undo whatever a previous binding left behind: either a collapsed panel
            // with the strip back at full height and opacity and a clickable container, or an
            // expanded panel with no strip and no click.
            if (expandablePanel.isExpandable()) {
                expandablePanel.collapse(false);
                // Restores the height and alpha that the click animation drove to 0.
                showMoreLayout.getLayoutParams().height = showMoreHeight;
                showMoreLayout.setAlpha(1f);
                showMoreLayout.requestLayout();
                showMoreLayout.setVisibility(View.VISIBLE);
                descriptionFrame.setClickable(true);
            } else {
                expandablePanel.expand(false);
                showMoreLayout.setVisibility(View.GONE);
                descriptionFrame.setClickable(false);
            }
        }
    }

    private void bindLocationView(EventCard data) {

        Utils.setValueOrHide(data.venue(), locationVenue);
        Utils.setValueOrHide(data.address(), locationAddress);

        // A position of exactly (0, 0) counts as no coordinates. For example, lat 0, lng 0, with
        // no venue and no address, hides the whole section and returns before the map is touched.
        if (data.lat() == 0 && data.lng() == 0) {
            divider.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
            if (locationVenue.getVisibility() != View.VISIBLE
                    && locationAddress.getVisibility() != View.VISIBLE) {
                locationLayout.setVisibility(View.GONE);
                return;
            }
        } else {
            divider.setVisibility(View.GONE);
            mapView.setVisibility(View.VISIBLE);
        }

        locationLayout.setVisibility(View.VISIBLE);

        // The map is shared across bindings, so clear() drops the previous card's marker before
        // this card's marker is added; the camera jumps without animation.
        mapView.getMapAsync(map -> {
            map.clear();
            map.getUiSettings().setZoomControlsEnabled(false);
            LatLng latLng = new LatLng(data.lat(), data.lng());
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            map.addMarker(new MarkerOptions().position(latLng));
        });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.description_container)
    public void onShowMoreClick(View v) {
        expandablePanel.expand();
        // Shrinks the strip from its current measured height to 0 over 300 ms, writing each frame
        // into the layout params and requesting layout so the row follows.
        ValueAnimator animator = ValueAnimator.ofInt(showMoreLayout.getHeight(), 0)
                .setDuration(300);
        animator.addUpdateListener(valueAnimator -> {
            showMoreLayout.getLayoutParams().height =
                    (Integer) valueAnimator.getAnimatedValue();
            showMoreLayout.requestLayout();
        });

        // Runs the shrink together with a fade-out of the same length.
        AnimationUtils.together(animator,
                AnimationUtils.fadeOut(showMoreLayout)
                        .setDuration(300))
                .start();

        // Blocks further taps so the animation cannot restart; the next bind of an expandable
        // description makes the container clickable again.
        v.setClickable(false);
    }
}
