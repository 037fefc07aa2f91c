/*
 * Base holder for navigation rows that adds an overridable selection hook.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.View;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;

public abstract class AbstractNavigationViewHolder<T> extends AbstractItemViewHolder<T> {

    public AbstractNavigationViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Does nothing by default; FeatureSelectionListener calls it on feature rows to show whether
     * they are selected.
     */
    public void setSelected(boolean selected) {}
}
