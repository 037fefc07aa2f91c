/*
 * Jackson builds this immutable result through the static creator, which maps the lower-case
 * status text onto the enum and keeps the event as given.
 */
package com.brivivel.android.app.model.events;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class FindEventResponse {

    public final Status status;
    public final Event event;

    private FindEventResponse(Status status, Event event) {
        this.status = status;
        this.event = event;
    }

    public enum Status {
        FOUND,
        NOT_FOUND,
        HIDDEN;
    }

    @JsonCreator
    public static FindEventResponse create(
            @JsonProperty("status") String status,
            @JsonProperty("event") Event event) {
        // A null status makes this switch throw NullPointerException, and matching is
        // case-sensitive.
        switch (status) {
            case "found": return new FindEventResponse(Status.FOUND, event);
            case "hidden": return new FindEventResponse(Status.HIDDEN, event);
            // Any other text, such as "FOUND" or "missing", becomes NOT_FOUND.
            default: return new FindEventResponse(Status.NOT_FOUND, event);
        }
    }
}
