/*
 * Turns Place items into RecyclerView rows within the BaseGuideDelegate setup. createViewHolder
 * inflates the place row, and bindItem fills in the name, address and group pin.
 * bindItemWithPayloads rebinds only the bookmark button when a payload is present. The button's
 * visibility follows showBookmark. It is wired to FollowBookmarkController only when both the
 * controller and the change listener were supplied, and then a bookmark change reports the row's
 * position back through the listener.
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

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import java.util.List;

import rx.functions.Action1;

public class PlaceDelegate extends BaseGuideDelegate<Place, PlaceDelegate.PlaceViewHolder> {
    private final Context context;
    private final FollowBookmarkController bookmarkController;
    /**
     * Receives the adapter position of a row whose bookmark changed; when null, updateBookmark
     * leaves the button unwired even if a controller exists.
     */
    private final Action1<Integer> itemChangesListener;
    private final boolean showBookmark;

    /**
     * Plain variant with no controller, no listener and showBookmark false, so the bookmark button
     * is GONE and never wired.
     */
    public static PlaceDelegate create(Context context) {
        return create(context, null, null, false);
    }

    public static PlaceDelegate create(Context context,
                                       FollowBookmarkController bookmarkController,
                                       Action1<Integer> itemChangesListener,
                                       boolean showBookmark) {
        return new PlaceDelegate(context, bookmarkController, itemChangesListener, showBookmark);
    }

    public PlaceDelegate(Context context,
                         FollowBookmarkController bookmarkController,
                         Action1<Integer> itemChangesListener,
                         boolean showBookmark) {
        super(Place.class);
        this.context = context;
        this.itemChangesListener = itemChangesListener;
        this.showBookmark = showBookmark;
        this.bookmarkController = bookmarkController;
    }

    @Override
    protected PlaceViewHolder createViewHolder(ViewGroup parent) {
        return new PlaceViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_place,
                parent, false));
    }

    @Override
    protected void bindItemWithPayloads(PlaceViewHolder holder,
                                        Place item,
                                        int position,
                                        List<Object> payloads) {
        bindPlaceWithPayloads(holder, item, position, payloads);
    }

    @Override
    protected void bindItem(PlaceViewHolder holder, Place item, int adapterPosition) {
        bindPlace(holder, item, adapterPosition);
    }

    protected void bindPlaceWithPayloads(PlaceViewHolder holder,
                                         Place place,
                                         int position,
                                         List<Object> payloads) {
        // A non-empty payload list means only the bookmark state changed, so name, address and pin
        // are left untouched and just the button is rebound; an empty list goes to the base class
        // for a full bind.
        if (!payloads.isEmpty()) {
            updateBookmark(holder, place, position);
        } else {
            super.bindItemWithPayloads(holder, place, position, payloads);
        }
    }

    protected void bindPlace(PlaceViewHolder holder, Place place, int position) {
        Utils.setValueOrHide(place.name, holder.nameTextView);
        Utils.setValueOrHide(place.address, holder.addressTextView);
        // getGroupIcon yields a drawable resource id that depends on the context, and it is
        // resolved again on every full bind.
        holder.mapPin.setImageDrawable(context.getResources().getDrawable(place.getGroupIcon(context)));
        updateBookmark(holder, place, position);
    }

    private void updateBookmark(PlaceViewHolder holder,
                                final Place place,
                                final int position) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the row; visibility is
        // set before the null check, so it applies even when the button stays unwired.
        holder.bookmarksButton.setVisibility(showBookmark ? View.VISIBLE : View.GONE);
        if(bookmarkController != null && itemChangesListener != null) {
            bookmarkController.bindBookmarkButton(
                    place, holder.bookmarksButton,
                    () -> itemChangesListener.call(position));
        }
    }

    static class PlaceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_text_view) TextView nameTextView;
        @BindView(R.id.address_text_view) TextView addressTextView;
        @BindView(R.id.map_pin) ImageView mapPin;
        @BindView(R.id.bookmark_button) ImageView bookmarksButton;

        PlaceViewHolder(View view) {
            super(view);
            // ButterKnife fills the four @BindView fields from the inflated row, so each id must
            // exist in adapter_item_place.
            ButterKnife.bind(this, view);
        }
    }
}
