/*
 * Sectioned list adapter for places that hands view creation and binding to one PlaceDelegate,
 * registered as both the normal and the fallback delegate so every row resolves to it. Items come
 * either flat through the base class or as groups, where each group's name string is placed before
 * that group's places in the shared items list. The delegate's change callback redraws one row
 * with a TRUE payload, and click handling is stored on the delegate.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.PlaceDelegate;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import java.util.List;

public class PlacesAdapter extends BaseSectionedItemAdapter<Place> {
    private final AdapterDelegatesManager<List<Object>> delegatesManager;
    private final PlaceDelegate placeDeleate;

    public PlacesAdapter(Context context, FollowBookmarkController controller,
                         boolean isEventFeatured) {
        super(context);
        // The callback passes Boolean.TRUE as a payload, so RecyclerView can rebind only that row
        // instead of redrawing the whole list.
        placeDeleate = PlaceDelegate.create(context, controller,
                position -> notifyItemChanged(position, Boolean.TRUE),
                isEventFeatured);
        delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(placeDeleate)
                .setFallbackDelegate(placeDeleate);
    }

    public PlacesAdapter(Context context,
                         FollowBookmarkController controller, boolean isEventFeatured, List<Place> places) {
        this(context, controller, isEventFeatured);
        setItems(places);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // View type 0 is enough because the fallback delegate takes any type the manager does not
        // match.
        return delegatesManager.onCreateViewHolder(parent, 0);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions index the mixed items list, which can hold group name strings as well as
        // places.
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public void setOnItemClickListener(rx.functions.Action1<Place> listener) {
        placeDeleate.setClickListener(listener);
        // A full refresh makes rows that are already bound pick up the new listener.
        notifyDataSetChanged();
    }

    public void setPlacesGroups(List<Pair<Group, List<Place>>> pairs) {
        // Example: group A with two places and group B with one place give five items: A, place,
        // place, B, place.
        items.clear();
        for (Pair<Group, List<Place>> pair : pairs) {
            items.add(pair.first.name);
            for (Place place : pair.second) {
                items.add(place);
            }
        }
        notifyDataSetChanged();
    }
}
