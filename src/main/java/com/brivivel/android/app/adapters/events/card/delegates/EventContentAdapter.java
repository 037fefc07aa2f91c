/*
 * Recycler adapter for an event card screen: the first row is the event info, followed by one row
 * per featured feature sorted by priority. Each row is stored with a view type equal to a Delegate
 * enum ordinal. The AdapterDelegatesManager maps that ordinal to the delegate that creates and
 * binds the holder. Click listeners are forwarded to the delegate named by their type(), which
 * attaches them on each bind.
 */
package com.brivivel.android.app.adapters.events.card.delegates;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.utils.DataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public class EventContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final AdapterDelegatesManager<Object> delegatesManager = new AdapterDelegatesManager<>();
    private final List<ContentItem> items = new ArrayList<>();

    /**
     * Pairs a row's payload with its view type, so getItemViewType and onBindViewHolder read the
     * same entry by position.
     */
    private static class ContentItem {
        private final int type;
        private final Object item;

        ContentItem(Delegate type, Object item) {
            this.type = type.ordinal();
            this.item = item;
        }
    }

    /**
     * Each enum constant registers its one delegate instance under its ordinal; because the
     * delegates live in the enum, every adapter shares them and their listener lists.
     */
    public EventContentAdapter() {
        for (Delegate d : Delegate.values()) {
            d.registerDelegate(delegatesManager);
        }
    }

    /**
     * The cast is unchecked. The manager returns the delegate registered for the ordinal, e.g.
     * type() FEATURED_LIST gives 1 and so the FeaturedListDelegate. Rows already bound keep their
     * old listeners until they are bound again.
     */
    public void registerClickListener(AbstractEventCardAdapterDelegate.DelegateClickListener clickListener) {
        ((AbstractEventCardAdapterDelegate<Object>) delegatesManager
                .getDelegateForViewType(clickListener.type().ordinal()))
                .registerClickListener(clickListener);
    }

    public void removeClickListener(AbstractEventCardAdapterDelegate.DelegateClickListener clickListener) {
        ((AbstractEventCardAdapterDelegate<Object>) delegatesManager
                .getDelegateForViewType(clickListener.type().ordinal()))
                .removeClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return delegatesManager.onCreateViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentItem item = items.get(position);
        // The manager picks the delegate by the holder's view type and passes the raw item, which
        // the delegate treats as its own type.
        delegatesManager.onBindViewHolder(item.item, position, holder);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rebuilds the list from scratch: for a card with three featured features, items become INFO
     * then the three features in comparator order, a count of 4. Sorting a copy leaves the card's
     * own list order unchanged.
     */
    public void setEventCard(EventCard eventCard) {
        items.clear();
        items.add(new ContentItem(Delegate.INFO, eventCard));

        List<Feature> featured = new ArrayList<>(eventCard.featuredFeatures());
        Collections.sort(featured, new DataUtils.PriorityComparator());
        for (Feature feature : featured) {
            items.add(new ContentItem(Delegate.FEATURED_LIST, feature));
        }

        notifyDataSetChanged();
    }

    public enum Delegate {
        INFO (new MainEventInfoDelegate()),
        FEATURED_LIST(new FeaturedListDelegate());

        private final AbstractEventCardAdapterDelegate<Object> delegate;

        @SuppressWarnings("unchecked")
        Delegate(AbstractEventCardAdapterDelegate delegate) {
            this.delegate = delegate;
            // Setting the type when the enum is created keeps isForViewType in step with the key
            // used in registerDelegate.
            this.delegate.setType(ordinal());
        }

        void registerDelegate(AdapterDelegatesManager<Object> manager) {
            manager.addDelegate(ordinal(), delegate);
        }
    }
}
