/*
 * Response for the events home screen that wraps the joined-events list. Jackson creates it
 * through create, which rejects a null list.
 */
package com.brivivel.android.app.model.events;

import com.brivivel.android.app.model.ListResponse;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class EventsHomeResponse {

    @JsonCreator
    public static EventsHomeResponse create(@JsonProperty("joinedEvents") ListResponse<Event> joinedEvents) {
        return new AutoValue_EventsHomeResponse(joinedEvents);
    }

    public abstract ListResponse<Event> joinedEvents();
}
