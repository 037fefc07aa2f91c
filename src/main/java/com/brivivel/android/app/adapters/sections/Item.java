package com.brivivel.android.app.adapters.sections;

/**
 * A piece of data shown in a list, tagged with the {@link ItemType} that picks its view.
 *
 * @param <T> type of the item kinds
 */
public class Item<T extends ItemType> {

    private final Object data;
    private final T type;

    public Item(Object data, T type) {
        this.data = data;
        this.type = type;
    }

    /**
     * @return the wrapped data, cast to whatever the caller expects for this item's type
     */
    @SuppressWarnings("unchecked")
    public <V> V get() {
        return (V) data;
    }

    public T getType() {
        return type;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + type + ", data=" + data + "}";
    }
}
