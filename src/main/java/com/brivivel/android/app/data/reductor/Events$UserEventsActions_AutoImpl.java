package com.brivivel.android.app.data.reductor;

import com.f.a.a_2;

public final class Events$UserEventsActions_AutoImpl implements Events.UserEventsActions {
    public Events$UserEventsActions_AutoImpl() {
    }

    public a_2 add(String eventId) {
        return a_2.a("USER_EVENTS_ADD", eventId);
    }

}
