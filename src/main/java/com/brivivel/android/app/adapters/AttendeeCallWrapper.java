/*
 * Forwards values to a wrapped raw Action1 after casting each one to Attendee, giving callers a
 * single wrapping point.
 */
package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.attendee.Attendee;

import rx.functions.Action1;

final class AttendeeCallWrapper implements Action1 {
    private final Action1 delegate;

    private AttendeeCallWrapper(Action1 delegate) {
        this.delegate = delegate;
    }

    static Action1 wrap(Action1 delegate) {
        return new AttendeeCallWrapper(delegate);
    }

    @Override
    public void call(Object obj) {
        // A wrong argument type throws ClassCastException; null passes unchanged.
        delegate.call((Attendee) obj);
    }
}
