package com.brivivel.android.app.adapters.sections.action;

import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * Passes every item to several {@link ItemActionListener}s, in the order given.
 *
 * @param <VH> type of the view holders
 * @param <I>  type of the items
 */
public class CompositeActionListenerImpl<VH extends RecyclerView.ViewHolder, I> implements ItemActionListener<VH, I> {

    private final List<ItemActionListener<VH, I>> listeners;

    @SafeVarargs
    public CompositeActionListenerImpl(ItemActionListener<VH, I>... listeners) {
        this.listeners = Arrays.asList(listeners);
    }

    @Override
    public void addAction(VH holder, I item) {
        for (ItemActionListener<VH, I> listener : listeners) {
            listener.addAction(holder, item);
        }
    }
}
