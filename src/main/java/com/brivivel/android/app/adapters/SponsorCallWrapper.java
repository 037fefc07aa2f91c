/*
 * Forwards each value to a wrapped raw Action1 after casting it to Sponsor.
 */
package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.features.items.Sponsor;

import rx.functions.Action1;

final class SponsorCallWrapper implements Action1 {
    private final Action1 delegate;

    private SponsorCallWrapper(Action1 delegate) {
        this.delegate = delegate;
    }

    static Action1 wrap(Action1 delegate) {
        return new SponsorCallWrapper(delegate);
    }

    @Override
    public void call(Object obj) {
        // A non-Sponsor argument throws ClassCastException; null is passed on.
        delegate.call((Sponsor) obj);
    }
}
