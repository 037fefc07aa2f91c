package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.f.a.a_2;

import java.util.List;

public final class Events$EventsActions_AutoImpl implements Events.EventsActions {

    @Override
    public a_2 load() {
        return a_2.a(Events.EventsActions.LOAD);
    }

    @Override
    public a_2 dataLoaded(List<Event> events, boolean hasHidden, List<String> featuredOrder) {
        return a_2.a(Events.EventsActions.EVENTS_LOADED,
                events,
                hasHidden,
                featuredOrder
        );
    }

    @Override
    public a_2 dataLoadFailed() {
        return a_2.a(Events.EventsActions.LOAD_FAILED);
    }

}
