/*
 * Wraps an Event in a reductor Action of type SUGGESTED_EVENTS_IGNORE, so reducers and epics that
 * match that string receive the event.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.yheriatovych.reductor.Action;

public final class Events$SuggestedEventsActions_AutoImpl implements Events.SuggestedEventsActions {
    public Events$SuggestedEventsActions_AutoImpl() {
    }

    public Action ignoreSuggestedEvent(Event event) {
        return Action.create("SUGGESTED_EVENTS_IGNORE", event);
    }
}
