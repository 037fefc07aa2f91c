/*
 * Builds Reductor Action objects for the events actions, each tagged with one of the interface's
 * type constants; load and dataLoadFailed carry no values.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.yheriatovych.reductor.Action;

import java.util.List;

public final class Events$EventsActions_AutoImpl implements Events.EventsActions {

    @Override
    public Action load() {
        return Action.create(Events.EventsActions.LOAD);
    }

    @Override
    public Action dataLoaded(List<Event> events, boolean hasHidden, List<String> featuredOrder) {
        // The values are stored by position: events, then hasHidden, then featuredOrder.
        return Action.create(Events.EventsActions.EVENTS_LOADED,
                events,
                hasHidden,
                featuredOrder
        );
    }

    @Override
    public Action dataLoadFailed() {
        return Action.create(Events.EventsActions.LOAD_FAILED);
    }

}
