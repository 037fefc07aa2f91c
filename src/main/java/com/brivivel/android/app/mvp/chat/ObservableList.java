/*
 * Mutable collection contract that also exposes its contents as an Observable list.
 */
package com.brivivel.android.app.mvp.chat;

import java.util.List;

import rx.Observable;

public interface ObservableList<T> {

    void add(T t);

    void remove(T t);

    void clear();

    Observable<List<T>> getObservable();

}
