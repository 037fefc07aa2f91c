/*
 * Sectioned sponsor list adapter that hands every row to one SponsorDelegate, forwards payloads
 * for partial rebinding, and gives the fast scroller a one-letter title per section. Display
 * options, such as the level flag and the click action, are kept on the delegate rather than in
 * the adapter. The delegate gets a reference to this adapter when it is built.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.SponsorDelegate;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.Collections;
import java.util.List;

public class SponsorsAdapter extends BaseSectionedItemAdapter<Sponsor> implements SectionTitleProvider {

    private final AdapterDelegatesManager<List<Object>> delegatesManager;

    private final SponsorDelegate delegate;

    public SponsorsAdapter(Context context, FollowBookmarkController controller) {
        // Starts with an empty list and the event-featured flag set; sponsors are supplied later
        // through setItems.
        this(context, controller, Collections.emptyList(), true);
    }

    public SponsorsAdapter(Context context, FollowBookmarkController controller,
                           List<Sponsor> sponsors, boolean isEventFeatured) {
        super(context);
        delegate = SponsorDelegate.create(context, controller, this, isEventFeatured);
        delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(delegate)
                .setFallbackDelegate(delegate);
        // Items are set only after the delegate and manager are built, since both are final fields
        // that binding relies on.
        setItems(sponsors);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return delegatesManager.onCreateViewHolder(parent, 0);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        delegatesManager.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public String getSectionTitle(int position) {
        if (getSections() != null && getSectionForPosition(position) >= 0) {
            // With sections "Gold" and "Silver", a position in the second section gets "S". The
            // result is null when there are no sections or the section index is negative.
            return getSections()[getSectionForPosition(position)].substring(0, 1);
        }
        return null;
    }

    public void setShowLevel(boolean showLevel) {
        // The flag is stored on the delegate; this method itself triggers no rebind.
        delegate.setShowLevel(showLevel);
    }

    @Override
    public void setOnItemClickListener(rx.functions.Action1<Sponsor> listener) {
        // The action is stored on the delegate, and no refresh is requested here.
        delegate.setClickListener(listener);
    }
}
