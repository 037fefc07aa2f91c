package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.persistance.Persister;
import com.github.a.a.a.j;

class IgnoredSuggestedEventsReducerImpl extends Events.IgnoredSuggestedEventsReducer {

    @SuppressWarnings("PMD.CyclomaticComplexity")
    @Override
    public j<String> reduce(j<String> state, com.f.a.Action action) {

        if (state == null) {
            state = initialState();
        }

        switch (action.type) {
            case "META_ACTION_REHYDRATE": {
                return rehydrate(state, (Persister) action.arg(0));
            }
            case "META_ACTION_CLEAR": {
                return clear(state, (Persister) action.arg(0));
            }

            case "SUGGESTED_EVENTS_IGNORE": {
                return ignoreEvent(state, (Event) action.arg(0));
            }
        }

        return state;
    }
}
