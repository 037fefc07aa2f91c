/*
 * Passes whatever it receives to the wrapped subscriber's onError, so it can serve as an Rx error
 * callback for that subscriber.
 */
package com.brivivel.android.app.utils.rx;

import rx.functions.Action1;
import rx.Subscriber;

final class ErrorForwarder implements Action1 {

    private final Subscriber subscriber;

    private ErrorForwarder(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    static Action1 create(Subscriber subscriber) {
        return new ErrorForwarder(subscriber);
    }

    @Override
    public void call(final Object o) {
        // The argument must be a Throwable; anything else fails this cast with ClassCastException.
        this.subscriber.onError((Throwable) o);
    }
}
