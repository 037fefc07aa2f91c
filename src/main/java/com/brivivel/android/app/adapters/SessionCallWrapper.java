/*
 * Adapts a raw Action1 so every incoming value is cast to Session and forwarded to the delegate.
 */
package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.features.items.Session;

import rx.functions.Action1;

final class SessionCallWrapper implements Action1 {
    private final Action1 delegate;

    private SessionCallWrapper(Action1 delegate) {
        this.delegate = delegate;
    }

    static Action1 wrap(Action1 delegate) {
        return new SessionCallWrapper(delegate);
    }

    @Override
    public void call(Object obj) {
        // Non-Session arguments throw ClassCastException here; null is forwarded.
        delegate.call((Session) obj);
    }
}
