/*
 * Sectioned speaker list adapter that hands creation and binding of every row to one
 * SpeakerDelegate and gives the fast scroller a one-letter title per section. The delegate gets a
 * reference to this adapter when it is built. Payload binds are forwarded so partial updates reach
 * the delegate. Speakers arrive through the base class setItems, either from the list constructor
 * or later.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.SpeakerDelegate;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.List;

public class SpeakersAdapter extends BaseSectionedItemAdapter<Speaker> implements SectionTitleProvider {

    private final AdapterDelegatesManager<List<Object>> delegatesManager;

    private final SpeakerDelegate delegate;

    public SpeakersAdapter(Context context, FollowBookmarkController controller) {
        // With no flag given, the speakers are treated as event featured.
        this(context, controller, true);
    }

    public SpeakersAdapter(Context context, FollowBookmarkController controller,
                           List<Speaker> speakers, boolean isEventFeatured) {
        this(context, controller, isEventFeatured);
        setItems(speakers);
    }

    public SpeakersAdapter(Context context, FollowBookmarkController controller,
                           boolean isEventFeatured) {
        super(context);
        delegate = SpeakerDelegate.create(context, controller, this, isEventFeatured);
        delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(delegate)
                .setFallbackDelegate(delegate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return delegatesManager.onCreateViewHolder(parent, 0);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Forwarding payloads lets the delegate apply a partial update instead of a full rebind.
        delegatesManager.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public String getSectionTitle(int position) {
        // The title is the first character of the position's section name; for example, a section
        // named "Keynote" yields "K". With no sections, or when the position maps to a negative
        // section, the result is null.
        if (getSections() != null && getSectionForPosition(position) >= 0) {
            return getSections()[getSectionForPosition(position)].substring(0, 1);
        }
        return null;
    }

    @Override
    public void setOnItemClickListener(rx.functions.Action1<Speaker> listener) {
        // Unlike PlacesAdapter, no refresh follows here; the listener is only stored on the
        // delegate.
        delegate.setClickListener(listener);
    }

}
