// Replacement for the reductor library (not served by any registry), written from this app's callers.
package com.yheriatovych.reductor;

/** Computes the next state from the current one (null before the first action) and an action. */
public interface Reducer<S> {
    S reduce(S state, Action action);
}
