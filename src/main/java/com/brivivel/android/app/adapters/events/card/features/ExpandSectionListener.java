/*
 * Attaches the item click action only to section header rows, using their see-all view as the
 * click target.
 */
package com.brivivel.android.app.adapters.events.card.features;

import android.view.View;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.adapters.sections.action.ItemClickListenerImpl;

public class ExpandSectionListener extends ItemClickListenerImpl<AbstractItemViewHolder, FeatureItem> {

    @Override
    public void addAction(AbstractItemViewHolder holder, FeatureItem element) {
        if (element.getType() == FeatureItem.Type.SECTION) {
            super.addAction(holder, element);
        }
    }

    @Override
    protected View getClickableView(AbstractItemViewHolder holder) {
        // The holder must be a CollapsedSectionViewHolder; any other holder type throws
        // ClassCastException.
        return ((CollapsedSectionViewHolder) holder).seeAllView;
    }
}
