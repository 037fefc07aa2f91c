// Replacement for the reductor library (not served by any registry), written from this app's callers.
package com.yheriatovych.reductor;

/** A plain one-argument function, used by Cursors.map. */
public interface Function<T, R> {
    R apply(T value);
}
