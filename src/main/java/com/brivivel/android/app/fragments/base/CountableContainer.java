package com.brivivel.android.app.fragments.base;

import android.content.Context;

import rx.Observable;

public interface CountableContainer {
    Observable<Integer> getCountsObservable();

    /**
     * Returns the title of this container.
     */
    String getTitle(Context context);
}
