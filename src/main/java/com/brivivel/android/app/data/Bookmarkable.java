/*
 * Marks items a user can bookmark and lets Jackson read any of them from JSON, picking the
 * concrete class from the "type" property.
 */
package com.brivivel.android.app.data;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * With defaultImpl set to Void, an unrecognized or absent type deserializes to null instead of
 * failing, and visible keeps the type property readable by the chosen class.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type"
        , defaultImpl = Void.class, visible = true)
@JsonSubTypes({
        // Sessions are tagged "schedule-session", not "session".
        @JsonSubTypes.Type(value = Attendee.class, name = "attendee"),
        @JsonSubTypes.Type(value = Exhibitor.class, name = "exhibitor"),
        @JsonSubTypes.Type(value = Speaker.class, name = "speaker"),
        @JsonSubTypes.Type(value = Sponsor.class, name = "sponsor"),
        @JsonSubTypes.Type(value = Session.class, name = "schedule-session"),
        @JsonSubTypes.Type(value = Place.class, name = "place")
})
public interface Bookmarkable extends Identifiable, SearchableItem {
    String getTitle();

    String getIconUrl();
}
