/*
 * Adapts a raw RxJava Action1 so every value it receives is cast to AboutSection before being
 * passed to the wrapped action.
 */
package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.features.items.AboutSection;

import rx.functions.Action1;

final class AboutSectionCallAdapter implements Action1 {
    private final Action1 delegate;

    private AboutSectionCallAdapter(Action1 delegate) {
        this.delegate = delegate;
    }

    static Action1 wrap(Action1 delegate) {
        return new AboutSectionCallAdapter(delegate);
    }

    @Override
    public void call(Object obj) {
        // Non-AboutSection arguments throw ClassCastException here; null passes through.
        delegate.call((AboutSection) obj);
    }
}
