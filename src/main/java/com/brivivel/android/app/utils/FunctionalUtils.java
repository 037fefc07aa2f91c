/*
 * Two small generic helpers: one runs an action on a value and returns the same value, the other
 * appends items to a dexx List.
 */
package com.brivivel.android.app.utils;

import com.github.andrewoma.dexx.collection.List;

import rx.functions.Action1;

public class FunctionalUtils {
    private FunctionalUtils() { }

    public static<T> T apply(T val, Action1<T> applyTo) {
        applyTo.call(val);
        return val;
    }

    public static <T> List<T> appendAll(List<T> containerToAppend, Iterable<T> list) {
        // The dexx List returns a new list from append, so the variable has to be reassigned on
        // each step.
        for (T e : list) containerToAppend = containerToAppend.append(e);
        return containerToAppend;
    }
}
