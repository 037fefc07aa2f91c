package com.brivivel.android.app.adapters.sections;

/**
 * An {@link Item} that belongs to a section of a {@link SectionedList}: either the header item of
 * the section or one of its items.
 *
 * @param <T> type of the item kinds
 */
public class SectionedItem<T extends ItemType> extends Item<T> {

    private final int sectionId;

    public SectionedItem(Object data, T type, int sectionId) {
        super(data, type);
        this.sectionId = sectionId;
    }

    /**
     * @return id of the {@link AbstractSection} the item belongs to
     */
    public int getSectionId() {
        return sectionId;
    }
}
