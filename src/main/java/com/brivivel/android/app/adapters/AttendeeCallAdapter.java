/*
 * Wraps a raw Action1 so each incoming value is cast to Attendee and forwarded to the delegate
 * action.
 */
package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.attendee.Attendee;

import rx.functions.Action1;

final class AttendeeCallAdapter implements Action1 {
    private final Action1 delegate;

    private AttendeeCallAdapter(Action1 delegate) {
        this.delegate = delegate;
    }

    static Action1 wrap(Action1 delegate) {
        return new AttendeeCallAdapter(delegate);
    }

    @Override
    public void call(Object obj) {
        // Any argument that is not an Attendee fails here with ClassCastException; null is
        // forwarded.
        delegate.call((Attendee) obj);
    }
}
