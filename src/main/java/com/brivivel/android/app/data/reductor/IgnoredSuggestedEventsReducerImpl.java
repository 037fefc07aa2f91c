/*
 * Reduces the list of ignored suggested-event strings. It matches the action's type string and
 * calls the parent's rehydrate, clear or ignoreEvent, casting the action's first value to the type
 * each one expects.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.persistance.Persister;
import com.github.andrewoma.dexx.collection.List;

class IgnoredSuggestedEventsReducerImpl extends Events.IgnoredSuggestedEventsReducer {

    @SuppressWarnings("PMD.CyclomaticComplexity")
    @Override
    public List<String> reduce(List<String> state, com.yheriatovych.reductor.Action action) {

        // A null state, as before any state exists, starts from initialState().
        if (state == null) {
            state = initialState();
        }

        switch (action.type) {
            case "META_ACTION_REHYDRATE": {
                return rehydrate(state, (Persister) action.getValue(0));
            }
            case "META_ACTION_CLEAR": {
                return clear(state, (Persister) action.getValue(0));
            }

            case "SUGGESTED_EVENTS_IGNORE": {
                return ignoreEvent(state, (Event) action.getValue(0));
            }
        }

        // Any other action type returns the same list unchanged.
        return state;
    }
}
