package com.brivivel.android.app.adapters.sections;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * View holder of one kind of item; binds its views (ButterKnife) on creation.
 *
 * @param <T> type of the data it shows
 */
public abstract class AbstractItemViewHolder<T> extends RecyclerView.ViewHolder {

    public AbstractItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void onBindData(T data);
}
