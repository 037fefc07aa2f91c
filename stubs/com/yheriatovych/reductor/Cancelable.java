// Replacement for the reductor library (not served by any registry), written from this app's callers.
package com.yheriatovych.reductor;

/** Handle returned by a subscription; cancel() stops further notifications. */
public interface Cancelable {
    void cancel();
}
