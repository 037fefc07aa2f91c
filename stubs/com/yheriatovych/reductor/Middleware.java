// Replacement for the reductor library (not served by any registry), written from this app's callers.
package com.yheriatovych.reductor;

/** Wraps the next dispatcher of the chain; called once when the store is created. */
public interface Middleware<S> {
    Dispatcher create(Store<S> store, Dispatcher nextDispatcher);
}
