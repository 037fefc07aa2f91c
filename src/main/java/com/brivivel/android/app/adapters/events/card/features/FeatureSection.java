/*
 * Models one feature section: its id, its header title, and the Type given to its items. It also
 * keeps a collapsed flag that starts false and is set when items were cut off.
 */
package com.brivivel.android.app.adapters.events.card.features;

import com.brivivel.android.app.adapters.sections.AbstractSection;
import com.brivivel.android.app.adapters.sections.SectionedItem;

public class FeatureSection extends AbstractSection<FeatureItem.Type> {

    public static FeatureSection createFeatureSection(int id, String title, FeatureItem.Type type) {
        return new FeatureSection(id, title, type);
    }

    private final String title;
    private final FeatureItem.Type contentType;
    private boolean collapsed;

    FeatureSection(int id, String title, FeatureItem.Type contentType) {
        super(id);
        this.title = title;
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean val) {
        collapsed = val;
    }

    public FeatureItem.Type getContentType() {
        return contentType;
    }

    @Override
    public SectionedItem<FeatureItem.Type> createSectionItem() {
        // The header row carries this section as its data, so holders bind to its title and
        // collapsed flag.
        return new FeatureItem(this, FeatureItem.Type.SECTION, getId());
    }
}
