package com.brivivel.android.app.adapters.navigation;

import android.view.View;

import com.brivivel.android.app.adapters.sections.action.ItemActionListener;
import com.brivivel.android.app.model.features.base.Feature;

import java.util.EnumMap;

import rx.functions.Func1;

public class FeatureSelectionListener implements View.OnClickListener,
        ItemActionListener<AbstractNavigationViewHolder, NavigationItem> {

    private String selectedFeatureId;

    private final EnumMap<NavigationItem.Type, Func1<?, Boolean>> clickListeners = new EnumMap<>(NavigationItem.Type.class);

    @SuppressWarnings("WeakerAccess")
    public <T> void registerClickListener(NavigationItem.Type item, Func1<T, Boolean> listener) {
        clickListeners.put(item, listener);
    }

    @SuppressWarnings("WeakerAccess")
    public void unregisterClickListener(NavigationItem.Type item) {
        clickListeners.remove(item);
    }

    /**
     * Sets selection to given feature
     *
     * @param featureId identifier of selected feature
     *
     */
    public void setSelection(String featureId) {
        selectedFeatureId = featureId;
    }

    /**
     * Adds listener to view and sets selection state from initial selection,
     * provided by {@link FeatureSelectionListener#setSelection(String)}
     *
     * @param holder view holder with item to select
     * @param item  item to select
     */
    @Override
    public void addAction(AbstractNavigationViewHolder holder, NavigationItem item) {
        if (item.getType() == NavigationItem.Type.FEATURE) {
            holder.setSelected(isSelected(item));
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(this);
        }
    }

    private boolean isSelected(NavigationItem item) {
        return getFeatureId(item).equals(selectedFeatureId);
    }

    private String getFeatureId(NavigationItem item) {
        Feature feature = (Feature) item.get();
        return feature.id();
    }

    /**
     * Reacts on selection action
     *
     * @param view view corresponding to the item to select
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        NavigationItem item = (NavigationItem) view.getTag();

        if (!isSelected(item) && clickListeners.containsKey(item.getType())) {
            boolean selected = ((Func1<Object, Boolean>) clickListeners.get(item.getType())).call(item.get());

            if (selected) {
                selectedFeatureId = getFeatureId(item);
            }
        }
    }
}
