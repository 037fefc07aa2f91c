package com.brivivel.android.app.model.features;

import com.brivivel.android.app.model.features.items.GroupedItem;

/**
 * Feature that list of {@link GroupedItem}
 */
public interface GroupedFeature<T extends GroupedItem> {

    boolean isGrouped();

    String getGroupName(T item);

}
