package com.brivivel.android.app.model.features.items;

import java.util.List;

/**
 * Item that can be found by the search: returns the texts a search term is matched against.
 */
public interface SearchableItem {

    List<String> searchBy();
}
