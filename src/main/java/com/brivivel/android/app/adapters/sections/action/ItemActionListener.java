package com.brivivel.android.app.adapters.sections.action;

import android.support.v7.widget.RecyclerView;

/**
 * Attaches an action (a click listener, a selection state...) to a view holder when an item is
 * bound to it.
 *
 * @param <VH> type of the view holders
 * @param <I>  type of the items
 */
public interface ItemActionListener<VH extends RecyclerView.ViewHolder, I> {
    void addAction(VH holder, I item);
}
