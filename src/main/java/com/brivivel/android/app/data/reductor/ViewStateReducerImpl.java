/*
 * Reduces the events view state for two action types, each passing its Boolean first value to edit
 * or empty. A null state starts from initial(), and other types leave the state unchanged.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Action;

class ViewStateReducerImpl extends Events.ViewStateReducer {

    @Override
    public Events.ViewState reduce(Events.ViewState state, Action action) {
        if (state == null) {
            state = initial();
        }
        switch (action.type) {
            case "EVENTS_VIEW_STATE_EDIT":
                state = edit(state, (Boolean) action.getValue(0));
                break;

             case "EVENTS_VIEW_STATE_EMPTY":
                 state = empty(state, (Boolean) action.getValue(0));
                 break;
        }

        return state;
    }
}
