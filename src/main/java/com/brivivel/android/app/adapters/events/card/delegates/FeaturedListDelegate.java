/*
 * Delegate for featured-feature rows: each row holds a nested, non-scrolling RecyclerView whose
 * CollapsedFeaturesAdapter shows just the bound feature. Binding first runs the base listener
 * attachment and then replaces the nested adapter's contents. SeeAllFeatureClick listeners are
 * routed through the row's ExpandSectionListener instead of a view lookup by id.
 */
package com.brivivel.android.app.adapters.events.card.delegates;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.events.card.features.CollapsedFeaturesAdapter;
import com.brivivel.android.app.adapters.events.card.features.ExpandSectionListener;
import com.brivivel.android.app.adapters.events.card.listeners.SeeAllFeatureClick;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.base.Feature;

import java.util.Collections;
import java.util.List;

public class FeaturedListDelegate extends AbstractEventCardAdapterDelegate<Feature> {
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new FeatureListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_event_feature_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(Feature item, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // The base call attaches listeners before the new feature is shown.
        super.onBindViewHolder(item, position, holder, payloads);
        ((FeatureListViewHolder) holder).bindFeature(item);
    }

    @Override
    protected void attachClickListener(AbstractEventCardAdapterDelegate.DelegateClickListener listener, Feature item,
            RecyclerView.ViewHolder holder) {
        // The lambda ignores the value the expand listener passes and reports the holder with this
        // delegate's bound feature.
        if (listener instanceof SeeAllFeatureClick) {
            ((FeatureListViewHolder) holder).expandListener
                    .setClickListener(item1 -> listener.call(holder, item));
        } else {
            super.attachClickListener(listener, item, holder);
        }
    }

    static class FeatureListViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        private final CollapsedFeaturesAdapter adapter = new CollapsedFeaturesAdapter();
        private final ExpandSectionListener expandListener = new ExpandSectionListener();

        @Override
        public void onBindData(Object data) {
            this.bindFeature((com.brivivel.android.app.model.features.base.Feature) data);
        }

        /**
         * recyclerView must already be set by super(itemView) before these calls, or they throw
         * NullPointerException. The nested adapter's item actions go to expandListener.
         */
        FeatureListViewHolder(View itemView) {
            super(itemView);
            adapter.setItemActionListener(expandListener);
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            // With nested scrolling off, the outer list handles scroll gestures over this row.
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        }

        public void bindFeature(Feature featured) {
            // Each row shows a one-element list holding only the bound feature.
            adapter.updateFeatures(Collections.singletonList(featured));
        }
    }
}
