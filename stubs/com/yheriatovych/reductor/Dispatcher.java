// Replacement for the reductor library (not served by any registry), written from this app's callers.
package com.yheriatovych.reductor;

/** Accepts actions (normally {@link Action}s, but middlewares may pass other objects). */
public interface Dispatcher {
    void dispatch(Object action);
}
