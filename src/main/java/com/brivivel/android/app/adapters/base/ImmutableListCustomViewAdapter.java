/*
 * Serves adapter items from a list held by reference: getItem and getCount read the current list,
 * and swap replaces it and notifies observers. It starts empty, so the count is zero until a list
 * is swapped in.
 */
package com.brivivel.android.app.adapters.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class ImmutableListCustomViewAdapter<T, H> extends AbstractCustomViewAdapter<T, H> {
    
    private List<T> mItems = new ArrayList<>();
    
    public ImmutableListCustomViewAdapter(Context context, int resource, Class<H> holderClass) {
        super(context, resource, holderClass);
    }
    
    public ImmutableListCustomViewAdapter(Context context, int resource, List<T> items, Class<H> holderClass) {
        super(context, resource, holderClass);
        swap(items);
    }

    public ImmutableListCustomViewAdapter(Context context, Class<H> holderClass) {
        super(context, holderClass);
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems != null ? mItems.size() : 0;
    }

    public void swap(List<T> items) {
        // Null is ignored, so mItems never becomes null and no notification fires.
        if (items != null) {
            mItems = items;
            notifyDataSetChanged();
        }
    }

    public List<T> getItems() {
        // Returns the held list itself, not a copy.
        return mItems;
    }
}
