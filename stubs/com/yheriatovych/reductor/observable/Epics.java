// Replacement for the reductor library (not served by any registry), written from this app's callers.
package com.yheriatovych.reductor.observable;

import com.yheriatovych.reductor.Action;

import rx.functions.Func1;

/** Helpers for writing epics. */
public final class Epics {

    private Epics() {
    }

    /** A filter ({@code actions.filter(Epics.ofType("X"))}) that keeps the actions of the given types. */
    public static Func1<Action, Boolean> ofType(final String... types) {
        final String[] copy = types.clone();
        return action -> {
            if (action == null) return false;
            for (String type : copy) {
                if (action.type.equals(type)) return true;
            }
            return false;
        };
    }
}
