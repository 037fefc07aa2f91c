package com.brivivel.android.app.utils.rx;

import rx.c.b_2;
import rx.l;

final class ErrorForwarder implements b_2 {

    private final l subscriber;

    private ErrorForwarder(l subscriber) {
        this.subscriber = subscriber;
    }

    static b_2 create(l subscriber) {
        return new ErrorForwarder(subscriber);
    }

    @Override
    public void call(final Object o) {
        this.subscriber.a((Throwable) o);
    }
}
