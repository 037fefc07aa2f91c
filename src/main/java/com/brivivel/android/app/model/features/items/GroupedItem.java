package com.brivivel.android.app.model.features.items;

/**
 * Item of a {@link com.brivivel.android.app.model.features.GroupedFeature}, belongs to a group (category, level).
 */
public interface GroupedItem {

    String getGroupId();
}
