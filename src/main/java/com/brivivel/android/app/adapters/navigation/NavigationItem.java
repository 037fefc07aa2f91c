/*
 * Wraps any payload with one of four row types and a section id, as a SectionedItem.
 */
package com.brivivel.android.app.adapters.navigation;

import com.brivivel.android.app.adapters.sections.ItemType;
import com.brivivel.android.app.adapters.sections.SectionedItem;

public class NavigationItem extends SectionedItem<NavigationItem.Type> {

    public NavigationItem(Object item, Type view, int sectionId) {
        super(item, view, sectionId);
    }

    public enum Type implements ItemType {
        HEADER, SECTION, FEATURE, EVENT;

        @Override
        public int getId() {
            // The id is the ordinal, so FEATURE is 2 and EVENT is 3. Reordering or inserting
            // constants changes every id after that point.
            return ordinal();
        }
    }

}
