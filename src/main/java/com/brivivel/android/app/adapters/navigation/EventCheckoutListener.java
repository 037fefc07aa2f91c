/*
 * Applies the inherited click handling only to event rows, and tells the base class to find the
 * checkout view by the R.id.checkout id inside the row.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.action.ItemClickListenerImpl;

public class EventCheckoutListener extends ItemClickListenerImpl<AbstractNavigationViewHolder, NavigationItem> {
    @Override
    public void addAction(AbstractNavigationViewHolder holder, NavigationItem item) {
        // Header, section and feature rows get no action, so this listener leaves their views
        // unchanged.
        if (item.getType() == NavigationItem.Type.EVENT) {
            super.addAction(holder, item);
        }
    }

    @Override
    protected View findCheckoutView(AbstractNavigationViewHolder holder) {
        // Returns null if the row has no view with this id.
        return holder.itemView.findViewById(R.id.checkout);
    }
}
