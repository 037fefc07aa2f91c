/*
 * Reduces the local events state by matching the action's type string. It hands off to the
 * parent's rehydrate, clear, load, dataLoaded or dataLoadFailed.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;

import java.util.List;

class LocalEventsReducerImpl extends Events.LocalEventsReducer {

    @Override
    public Events.LocalEventsState reduce(Events.LocalEventsState state, com.yheriatovych.reductor.Action action) {

        // Null means no prior state, so the reducer starts from initialState().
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

            case "EVENTS_LOAD": {
                return load(state);
            }
            case "EVENTS_LOADED": {
                // EVENTS_LOADED carries three values in a fixed order: a list at index 0, a
                // Boolean at 1 and another list at 2. Whoever creates this action must use the
                // same order, or the casts here fail.
                return dataLoaded(
                        state,
                        (List) action.getValue(0),
                        (Boolean) action.getValue(1),
                        (List) action.getValue(2)
                );
            }
            case "EVENTS_LOAD_FAILED": {
                return dataLoadFailed(state);
            }
        }
        
        // Any other action type returns the same state unchanged.
        return state;
    }
}
