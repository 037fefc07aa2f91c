package com.brivivel.android.app.adapters.sections;

/**
 * A section of a {@link SectionedList}. Sections are told apart by their id, which also gives
 * their order in the list (lower ids come first).
 *
 * @param <T> type of the item kinds
 */
public abstract class AbstractSection<T extends ItemType> {

    private final int id;

    protected AbstractSection(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * @return the item that heads the section in the list
     */
    public abstract SectionedItem<T> createSectionItem();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((AbstractSection<?>) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
