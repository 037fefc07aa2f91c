/*
 * Result of joining an event, carrying an id, a rev and a map of suggested fields. Jackson builds
 * it through create.
 */
package com.brivivel.android.app.model.events;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public abstract class EventJoinResponse implements Parcelable {

    @JsonCreator
    public static EventJoinResponse create(
            @JsonProperty("id") String id,
            @JsonProperty("rev") String rev,
            @JsonProperty("suggestedFields") Map<String, String> fields) {
        return new AutoValue_EventJoinResponse(id, rev, fields);
    }

    public abstract String id();
    public abstract String rev();
    public abstract Map<String, String> suggestedFields();
}
