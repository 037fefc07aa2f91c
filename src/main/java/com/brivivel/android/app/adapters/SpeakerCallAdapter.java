/*
 * Wraps a raw Action1 so each value it receives is cast to Speaker before reaching the wrapped
 * action.
 */
package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.features.items.Speaker;

import rx.functions.Action1;

final class SpeakerCallAdapter implements Action1 {
    private final Action1 delegate;

    private SpeakerCallAdapter(Action1 delegate) {
        this.delegate = delegate;
    }

    static Action1 wrap(Action1 delegate) {
        return new SpeakerCallAdapter(delegate);
    }

    @Override
    public void call(Object obj) {
        // ClassCastException is thrown for non-Speaker values; null goes through.
        delegate.call((Speaker) obj);
    }
}
