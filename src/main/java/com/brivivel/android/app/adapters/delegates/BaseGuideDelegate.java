/*
 * Base for delegates that each handle one item class inside a mixed List<Object> of a RecyclerView
 * adapter. isForViewType claims a position by the item's runtime class. onBindViewHolder casts the
 * item and holder and calls bindItemWithPayloads, which by default ignores payloads and calls the
 * subclass's bindItem. It then attaches the optional click listener, which receives the bound
 * item.
 */
package com.brivivel.android.app.adapters.delegates;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import rx.functions.Action1;

public abstract class BaseGuideDelegate<Item, ItemViewHolder extends RecyclerView.ViewHolder>
        extends AdapterDelegate<List<Object>> {
    protected Action1<Item> clickListener;

    private final Class<Item> itemClass;

    /**
     * Returns the raw base type so the call can be chained right after construction.
     */
    public BaseGuideDelegate setClickListener(Action1<Item> clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    protected BaseGuideDelegate(Class<Item> itemClass) {
        this.itemClass = itemClass;
    }

    @Override
    protected boolean isForViewType(List<Object> items, int position) {
        // isInstance returns false for a null entry and true for subclasses of itemClass. A
        // subclass item is therefore claimed by whichever delegate the adapter checks first.
        return itemClass.isInstance(items.get(position));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    /** Creates the holder of an item; subclasses override this, or onCreateViewHolder itself. */
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        throw new UnsupportedOperationException(getClass().getName() + " must override createViewHolder");
    }

    @Override
    protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder,
                     List<Object> payloads) {
        Object item = items.get(position);
        // The unchecked casts hold because this method only runs for positions that isForViewType
        // accepted, with a holder this delegate created.
        bindItemWithPayloads((ItemViewHolder) holder, (Item) item, position, payloads);

        // The lambda captures the item bound now. With no listener set, nothing is changed on the
        // row view.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                clickListener.call((Item) item);
            });
        }
    }

    protected void bindItemWithPayloads(ItemViewHolder holder, Item item, int position,
                                        List<Object> payloads) {
        bindItem(holder, item, position);
    }

    protected abstract void bindItem(ItemViewHolder viewHolder, Item item, int position);
}
