package com.brivivel.android.app.ui.navigation;

/**
 * Kind of screen a {@link ContentSwitcher} can open, typed by the parameters it takes.
 * The instances live in {@link ContentTypes}; two types with the same id are equal, so a type
 * can key the handlers of {@link NavigationRegistry}.
 *
 * @param <P> parameters of the screen
 */
public final class ContentType<P extends ContentParams> {

    private final String id;

    ContentType(String id) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
    }

    public String id() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContentType)) return false;
        return id.equals(((ContentType<?>) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "ContentType{id=" + id + "}";
    }
}
