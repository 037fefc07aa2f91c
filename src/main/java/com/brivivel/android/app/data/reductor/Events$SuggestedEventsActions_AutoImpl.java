package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.f.a.a_2;

public final class Events$SuggestedEventsActions_AutoImpl implements Events.SuggestedEventsActions {
    public Events$SuggestedEventsActions_AutoImpl() {
    }

    public a_2 ignoreSuggestedEvent(Event event) {
        return a_2.a("SUGGESTED_EVENTS_IGNORE", event);
    }
}
