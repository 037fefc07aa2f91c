/*
 * Loads and saves typed values addressed by a StorageKey.
 */
package com.brivivel.android.app.persistance;

public interface Persister {

    <T> T load(StorageKey<T> key);

    <T> void save(StorageKey<T> key, T value);
}
