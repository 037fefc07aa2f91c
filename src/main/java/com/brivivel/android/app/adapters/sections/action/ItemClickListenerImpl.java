package com.brivivel.android.app.adapters.sections.action;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import rx.functions.Action1;

/**
 * Calls the click listener with the item when its clickable view (the whole item view by
 * default) is clicked.
 *
 * @param <VH> type of the view holders
 * @param <I>  type of the items
 */
public class ItemClickListenerImpl<VH extends RecyclerView.ViewHolder, I> implements ItemActionListener<VH, I> {

    private Action1<I> clickListener;

    public void setClickListener(Action1<I> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void addAction(VH holder, I item) {
        View clickable = getClickableView(holder);
        if (clickable != null) {
            clickable.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.call(item);
                }
            });
        }
    }

    /**
     * @return the view that reacts to clicks
     */
    protected View getClickableView(VH holder) {
        return findCheckoutView(holder);
    }

    /**
     * Finds the clickable view inside the holder; the item view itself by default.
     */
    protected View findCheckoutView(VH holder) {
        return holder.itemView;
    }
}
