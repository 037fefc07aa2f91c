// Replacement for the reductor library (not served by any registry), written from this app's callers.
package com.yheriatovych.reductor;

/** Read access to a state that changes over time, with change notifications. */
public interface Cursor<S> {

    S getState();

    /** Calls the listener after each later change of the state (not with the current state). */
    Cancelable subscribe(StateChangeListener<S> listener);
}
