package com.brivivel.android.app.utils;

import com.github.a.a.a.j;

import rx.functions.Action1;

public class FunctionalUtils {
    private FunctionalUtils() { }

    public static<T> T apply(T val, Action1<T> applyTo) {
        applyTo.call(val);
        return val;
    }

    public static <T> j<T> appendAll(j<T> containerToAppend, Iterable<T> list) {
        for (T e : list) containerToAppend = containerToAppend.a(e);
        return containerToAppend;
    }
}
