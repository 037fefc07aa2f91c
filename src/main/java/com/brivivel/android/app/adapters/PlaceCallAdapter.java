/*
 * Adapts a raw Action1 so each value is cast to Place and then forwarded to the wrapped action.
 */
package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.features.items.Place;

import rx.functions.Action1;

final class PlaceCallAdapter implements Action1 {
    private final Action1 delegate;

    private PlaceCallAdapter(Action1 delegate) {
        this.delegate = delegate;
    }

    static Action1 wrap(Action1 delegate) {
        return new PlaceCallAdapter(delegate);
    }

    @Override
    public void call(Object obj) {
        // Non-Place arguments throw ClassCastException; null reaches the delegate.
        delegate.call((Place) obj);
    }
}
