/*
 * Typed key pairing a string id with the value type T stored under it.
 */
package com.brivivel.android.app.persistance;

public abstract class StorageKey<T> {

    static <T> StorageKey<T> of(String id) {
        return new StorageKeyImpl<>(id);
    }

    public abstract String id();
}
