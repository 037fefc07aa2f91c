/*
 * Gives each distinct object a sequential long id starting at 0, using equals and hashCode, and
 * returns the same id on later calls.
 */
package com.brivivel.android.app.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Numeric id generator
 */
public class IdGenerator<T> {
    private Map<T, Long> ids = new HashMap<>();
    private long counter = 0;

    /**
     * Synchronized so that concurrent callers cannot receive the same counter value.
     */
    public synchronized long getId(T object) {
        Long id = ids.get(object);
        if (id == null) {
            id = counter++;
            ids.put(object, id);
        }
        return id;
    }
}
