/*
 * Lets a feature supply the list of its items that can be searched.
 */
package com.brivivel.android.app.model.features;

import com.brivivel.android.app.model.features.items.SearchableItem;

import java.util.List;

public interface SearchableFeature<T extends SearchableItem> {

    List<T> getSearchableItems();
}
