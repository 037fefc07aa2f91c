/*
 * Forwards every received value to a wrapped raw Action1 after casting it to Place.
 */
package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.features.items.Place;

import rx.functions.Action1;

final class PlaceCallWrapper implements Action1 {
    private final Action1 delegate;

    private PlaceCallWrapper(Action1 delegate) {
        this.delegate = delegate;
    }

    static Action1 wrap(Action1 delegate) {
        return new PlaceCallWrapper(delegate);
    }

    @Override
    public void call(Object obj) {
        // Any non-Place argument throws ClassCastException here; null is forwarded unchanged.
        delegate.call((Place) obj);
    }
}
