// Replacement for the reductor library (not served by any registry), written from this app's callers.
package com.yheriatovych.reductor.observable;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Store;

import rx.Observable;

/** Turns the stream of dispatched actions into a stream of objects to dispatch (see {@link EpicMiddleware}). */
public interface Epic<T> {
    Observable<Object> run(Observable<Action> actions, Store<T> store);
}
