// Replacement for the reductor library (not served by any registry), written from this app's callers.
package com.yheriatovych.reductor;

/** Receives the new state after each state change. */
public interface StateChangeListener<S> {
    void onStateChanged(S state);
}
