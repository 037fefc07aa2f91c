/*
 * Builds the navigation menu rows from the list of navigation items. Feature and event rows are
 * inflated here, and every other view type is left to the parent adapter. When binding, each
 * item's payload goes to its holder. A section row is also hidden when it sits in the first slot
 * after the optional header, unless it is HAPPENING_NOW. That slot is fixed in the constructor, so
 * whether a header exists must be known when the adapter is created.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.R;

public class NavigationMenuAdapter extends AbstractNavigationAdapter {

    /**
     * Position of the first row after the header: 1 when a header view is passed, otherwise 0.
     */
    private final int firstNonHeaderPosition;

    public NavigationMenuAdapter(View headerView) {
        super(headerView);
        firstNonHeaderPosition = (headerView == null) ? 0 : 1;
    }

    @Override
    public AbstractNavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractNavigationViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is read as an ordinal of NavigationItem.Type, so it must come from that enum;
        // any other value throws ArrayIndexOutOfBoundsException.
        switch (NavigationItem.Type.values()[viewType]) {
            case FEATURE:
                holder = new FeatureViewHolder(inflater.inflate(R.layout.adapter_item_navigatioin_feature, parent, false));
                break;
            case EVENT:
                holder = new EventViewHolder(inflater.inflate(R.layout.adapter_item_navigation_event, parent, false));
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final AbstractNavigationViewHolder holder, int position) {
        final NavigationItem item = getNavigationList().get(position);
        switch (item.getType()) {
            case FEATURE:
            case EVENT:
                holder.onBindData(item.get());
                break;
            case SECTION:
                final NavigationSection section = (NavigationSection) item.get();
                holder.onBindData(section);
                // GONE rather than INVISIBLE, so a hidden section leaves no empty gap at the top
                // of the menu.
                holder.itemView.setVisibility(isSectionVisible(section, position)
                        ? View.VISIBLE
                        : View.GONE);
                break;
        }
    }

    /**
     * With a header, a section at position 1 shows only if it is HAPPENING_NOW, while a section at
     * position 4 always shows. Without a header the same test applies at position 0.
     */
    private boolean isSectionVisible(NavigationSection section, int position) {
        return (position != firstNonHeaderPosition) || section == NavigationSection.HAPPENING_NOW;
    }
}
