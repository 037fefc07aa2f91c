// Replacement for the reductor library (not served by any registry), written from this app's callers.
package com.yheriatovych.reductor.rx;

import com.yheriatovych.reductor.Cancelable;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Cursors;

import rx.Emitter;
import rx.Observable;

/** RxJava 1 view of a {@link Cursor}. */
public final class RxStore {

    private RxStore() {
    }

    /**
     * Emits the cursor's current state on subscription, then each new state; unsubscribing stops it.
     * Under backpressure only the latest state is kept.
     */
    public static <S> Observable<S> asObservable(final Cursor<S> cursor) {
        if (cursor == null) throw new NullPointerException("cursor == null");
        return Observable.create(emitter -> {
            Cancelable cancelable = Cursors.forEach(cursor, emitter::onNext);
            emitter.setCancellation(cancelable::cancel);
        }, Emitter.BackpressureMode.LATEST);
    }
}
