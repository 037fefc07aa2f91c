package com.brivivel.android.app.adapters.sections;

import java.util.List;

/**
 * Flat list of sectioned items: every section contributes its header item followed by its items,
 * and the sections are kept in the order of their ids. Items that belong to no section (e.g. a
 * header with a negative section id) stay where they were put.
 *
 * @param <T> type of the item kinds
 */
public class SectionedList<T extends ItemType> {

    private final List<SectionedItem<T>> list;

    public SectionedList(List<SectionedItem<T>> list) {
        this.list = list;
    }

    /**
     * @return the backing flat list
     */
    public List<SectionedItem<T>> getList() {
        return list;
    }

    public SectionedItem<T> get(int location) {
        return list.get(location);
    }

    public int size() {
        return list.size();
    }

    /**
     * Replaces the content of the section with the given items. The section is added at the place
     * its id gives if it is not in the list yet, and removed if there are no items.
     *
     * @param section section to update
     * @param items   the section's items, already wrapped
     */
    public void updateSection(AbstractSection<T> section, List<? extends SectionedItem<T>> items) {
        removeSection(section.getId());
        if (items == null || items.isEmpty()) {
            return;
        }
        int position = list.size();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSectionId() > section.getId()) {
                position = i;
                break;
            }
        }
        list.add(position, section.createSectionItem());
        list.addAll(position + 1, items);
    }

    /** Removes the header and the items of the section. */
    private void removeSection(int sectionId) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getSectionId() == sectionId) {
                list.remove(i);
            }
        }
    }
}
