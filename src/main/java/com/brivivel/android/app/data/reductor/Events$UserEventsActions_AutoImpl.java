/*
 * Wraps an event id string in a reductor Action of type USER_EVENTS_ADD, for whatever reducers and
 * epics match that type.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Action;

public final class Events$UserEventsActions_AutoImpl implements Events.UserEventsActions {
    public Events$UserEventsActions_AutoImpl() {
    }

    public Action add(String eventId) {
        return Action.create("USER_EVENTS_ADD", eventId);
    }

}
