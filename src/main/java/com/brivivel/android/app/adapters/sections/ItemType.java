package com.brivivel.android.app.adapters.sections;

/**
 * Kind of an {@link Item}; its id is the view type of the item in a RecyclerView adapter.
 */
public interface ItemType {
    int getId();
}
