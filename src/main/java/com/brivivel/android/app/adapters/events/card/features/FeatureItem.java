/*
 * Wraps a row's data with its Type and the id of the section that owns it.
 */
package com.brivivel.android.app.adapters.events.card.features;

import com.brivivel.android.app.adapters.sections.ItemType;
import com.brivivel.android.app.adapters.sections.SectionedItem;

public class FeatureItem extends SectionedItem<FeatureItem.Type> {

    public enum Type implements ItemType {
        SECTION,
        INFO,
        SPEAKER,
        SPONSOR,
        EXHIBITOR;

        @Override
        public int getId() {
            // Ids are ordinals, which the adapters use as view types to index values(), so
            // reordering the constants changes every id.
            return ordinal();
        }
    }

    public FeatureItem(Object data, Type type, int sectionId) {
        super(data, type, sectionId);
    }
}
