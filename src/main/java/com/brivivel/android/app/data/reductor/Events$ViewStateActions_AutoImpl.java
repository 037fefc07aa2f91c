/*
 * Turns a boolean flag into a reductor Action for the events view. The two methods differ only in
 * their type string, and each boxes the flag as the payload.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Action;

public final class Events$ViewStateActions_AutoImpl implements Events.ViewStateActions {
    public Events$ViewStateActions_AutoImpl() {
    }

    public Action editState(boolean state) {
        return Action.create("EVENTS_VIEW_STATE_EDIT", Boolean.valueOf(state));
    }

    public Action emptyState(boolean state) {
        return Action.create("EVENTS_VIEW_STATE_EMPTY", Boolean.valueOf(state));
    }

}
