/*
 * Wraps a raw Action1 so every received value is cast to Exhibitor before the wrapped action sees
 * it.
 */
package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.features.items.Exhibitor;

import rx.functions.Action1;

final class ExhibitorCallWrapper implements Action1 {
    private final Action1 delegate;

    private ExhibitorCallWrapper(Action1 delegate) {
        this.delegate = delegate;
    }

    static Action1 wrap(Action1 delegate) {
        return new ExhibitorCallWrapper(delegate);
    }

    @Override
    public void call(Object obj) {
        // ClassCastException is thrown for non-Exhibitor arguments; null is forwarded.
        delegate.call((Exhibitor) obj);
    }
}
