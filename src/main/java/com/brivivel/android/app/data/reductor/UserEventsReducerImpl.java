/*
 * Reduces a set of strings by routing each handled action type to a helper inherited from the
 * parent reducer. Each helper receives the action's first value, cast to Persister or String.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;
import com.github.andrewoma.dexx.collection.Set;

class UserEventsReducerImpl extends Events.UserEventsReducer {
    @Override
    public Set<String> reduce(Set<String> state, Action action) {
        if (state == null) {
            state = initialState();
        }
        // A null state is first replaced by initialState(). Any other action type falls through
        // and returns the incoming state unchanged.
        switch (action.type) {
            case "META_ACTION_REHYDRATE":
                state = rehydrate(state, (Persister) action.getValue(0));
                break;
            case "USER_EVENTS_ADD":
                state = add(state, (String) action.getValue(0));
                break;
            case "META_ACTION_CLEAR":
                state = removeAll(state, (Persister) action.getValue(0));
                break;
        }
        return state;
    }
}
