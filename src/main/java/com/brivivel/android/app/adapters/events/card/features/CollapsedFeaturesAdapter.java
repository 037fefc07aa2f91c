/*
 * Shows each event feature as a section holding at most three speakers, sponsors or exhibitors.
 * Its header shows a see-all link only when items were cut off. updateFeatures gives every feature
 * a section whose id is its list index, fills it through addFeatureItems and stores it in the
 * sectioned list, then refreshes the whole view once. Header rows use an inflated title layout;
 * other rows fall back to the base adapter.
 */
package com.brivivel.android.app.adapters.events.card.features;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;

import java.util.ArrayList;
import java.util.List;

public class CollapsedFeaturesAdapter extends BaseFeaturesAdapter {

    /**
     * Number of items kept per section before the rest are hidden behind see-all.
     */
    private static final int FEATURE_COLLAPSE_FACTOR = 3;

    public void updateFeatures(List<Feature> features) {
        for (int i = 0; i < features.size(); i++) {
            updateFeature(i, features.get(i));
        }
        // One full refresh after all sections are updated. If a feature is unknown, the loop
        // throws before this line, and sections already updated get no refresh.
        notifyDataSetChanged();
    }

    private void updateFeature(int position, Feature feature) {
        boolean hasNext;
        FeatureSection featureSection;

        ArrayList<FeatureItem> itemList = new ArrayList<>();

        if (feature instanceof SpeakersFeature) {
            // create section for collapsing strategy
            featureSection = FeatureSection.createFeatureSection(position, feature.name(), FeatureItem.Type.SPEAKER);
            // add items for speaker list
            hasNext = addFeatureItems(itemList, featureSection, ((SpeakersFeature) feature).speakers());
        } else if (feature instanceof SponsorsFeature) {
            // create section for collapsing strategy
            featureSection = FeatureSection.createFeatureSection(position, feature.name(), FeatureItem.Type.SPONSOR);
            // add items for sponsor list
            hasNext = addFeatureItems(itemList, featureSection, ((SponsorsFeature) feature).sponsors());
        } else if (feature instanceof ExhibitorsFeature) {
            // create section for collapsing strategy
            featureSection = FeatureSection.createFeatureSection(position, feature.name(), FeatureItem.Type.EXHIBITOR);
            // add items for exhibitor list
            hasNext = addFeatureItems(itemList, featureSection, ((ExhibitorsFeature) feature).exhibitors());
        } else {
            // Any feature other than the three list kinds aborts the whole update.
            throw new IllegalArgumentException("unknown event feature");
        }

        // Example: 5 speakers keep 3 items and set collapsed to true, so the header shows see-all.
        // With 3 or 0 speakers, all of them are kept and the flag stays false.
        featureSection.setCollapsed(hasNext);
        getSectionedList().updateSection(featureSection, itemList);
    }

    /**
     * Appends the first min(size, 3) items, wrapped with the section's type and id, and reports
     * whether any were left out.
     */
    private boolean addFeatureItems(List<FeatureItem> itemList, FeatureSection section, List items) {
        int listSize = items.size();

        for (int j = 0; j < Math.min(listSize, FEATURE_COLLAPSE_FACTOR); j++) {
            itemList.add(new FeatureItem(items.get(j), section.getContentType(), section.getId()));
        }

        // check collapse strategy for items
        return listSize > FEATURE_COLLAPSE_FACTOR;
    }

    @Override
    public AbstractItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        AbstractItemViewHolder holder;

        FeatureItem.Type elementType = FeatureItem.Type.values()[viewType];
        switch (elementType) {
            case SECTION:
                // Header rows get a title and see-all layout, bound by CollapsedSectionViewHolder.
                holder = new CollapsedSectionViewHolder(layoutInflater.inflate(R.layout.adapter_item_event_section, parent, false));
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }
}
