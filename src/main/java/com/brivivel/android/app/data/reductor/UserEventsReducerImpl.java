package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;
import com.f.a.Action;
import com.github.a.a.a.ImmutableSet;

class UserEventsReducerImpl extends Events.UserEventsReducer {
    @Override
    public ImmutableSet<String> reduce(ImmutableSet<String> state, Action action) {
        if (state == null) {
            state = initialState();
        }
        switch (action.type) {
            case "META_ACTION_REHYDRATE":
                state = rehydrate(state, (Persister) action.arg(0));
                break;
            case "USER_EVENTS_ADD":
                state = add(state, (String) action.arg(0));
                break;
            case "META_ACTION_CLEAR":
                state = removeAll(state, (Persister) action.arg(0));
                break;
        }
        return state;
    }
}
