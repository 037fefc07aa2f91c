/*
 * Base RecyclerView adapter for checkable filter rows. On bind, a row shows the active checkbox
 * when the subclass's getItemKey for its item is in selectedFilters, and its click is routed to
 * the listener. Subclasses also name the "all" entry, which gets view type 1.
 */
package com.brivivel.android.app.adapters.base;

import android.content.Context;

import com.brivivel.android.app.R;

import java.util.Set;

import rx.functions.Action1;

public abstract class CheckableFilterAdapter<F, FH extends FilterViewHolder>
        extends ListRecyclerViewAdapter<F, FH> {

    protected final Context context;
    /**
     * The caller's set is kept by reference, so changes the caller makes show up on the next bind.
     */
    private final Set<String> selectedFilters;
    private Action1<F> listener;

    public CheckableFilterAdapter(Context context, Set<String> selectedFilters) {
        this.context = context;
        this.selectedFilters = selectedFilters;
    }

    @Override
    public void onBindViewHolder(FH holder, int position) {
        final F item = getItem(position);
        if (selectedFilters.contains(getItemKey(item))) {
            holder.setDrawable(R.drawable.ic_checkbox_active);
        } else {
            holder.setDrawable(R.drawable.ic_checkbox);
        }

        // The listener is attached only if it is set at bind time. setOnItemClickListener does not
        // rebind, so already bound rows pick it up only when rebound.
        if (listener != null) {
            holder.itemView.setOnClickListener((view) ->
                    listener.call(item));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAllItem(getItem(position))) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setOnItemClickListener(Action1<F> listener) {
        this.listener = listener;
    }

    protected abstract String getItemKey(F item);
    protected abstract boolean isAllItem(F item);

}
