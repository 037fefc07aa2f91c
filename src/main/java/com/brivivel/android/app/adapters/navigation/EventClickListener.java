/*
 * Limits the inherited item click handling to event rows.
 */
package com.brivivel.android.app.adapters.navigation;

import com.brivivel.android.app.adapters.sections.action.ItemClickListenerImpl;

public class EventClickListener extends ItemClickListenerImpl<AbstractNavigationViewHolder, NavigationItem> {

    @Override
    public void addAction(AbstractNavigationViewHolder holder, NavigationItem item) {
        // This listener skips header, section and feature rows and leaves their views untouched.
        if (item.getType() == NavigationItem.Type.EVENT) {
            super.addAction(holder, item);
        }
    }
}
