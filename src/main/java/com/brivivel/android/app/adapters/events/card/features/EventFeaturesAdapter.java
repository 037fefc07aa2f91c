/*
 * Shows feature items without visible section headers. Each SECTION row becomes an empty Space
 * view that binds nothing. Speaker, sponsor and exhibitor rows come from the base adapter.
 */
package com.brivivel.android.app.adapters.events.card.features;

import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;

public class EventFeaturesAdapter extends BaseFeaturesAdapter {

    @Override
    public AbstractItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractItemViewHolder holder;
        FeatureItem.Type elementType = FeatureItem.Type.values()[viewType];

        switch (elementType) {
            case SECTION:
                // Space draws nothing, so the header row keeps its place in the list without
                // showing a title or see-all link.
                holder = new SpaceSectionViewHolder(new Space(parent.getContext()));
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    static class SpaceSectionViewHolder extends AbstractItemViewHolder<FeatureSection> {

        public SpaceSectionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindData(FeatureSection data) {
        }
    }
}
