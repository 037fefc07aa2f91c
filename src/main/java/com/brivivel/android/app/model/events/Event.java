/*
 * Abstract event model that is parcelable and identifiable. getId exposes id() to Identifiable
 * callers. jacksonModule builds the JSON module with access defaulting to true when the field is
 * absent.
 */
package com.brivivel.android.app.model.events;

import android.os.Parcelable;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;

public abstract class Event implements Parcelable, Identifiable {

    @Override
    public String getId() {
        return id();
    }

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_Event.JacksonModule()
                .setDefaultAccess(true);
    }

    public abstract String id();

    public abstract EventCard card();
    public abstract boolean attended();
    public abstract boolean access();
    public abstract boolean suggested();
    public abstract Attendee attendee();
    public abstract Hidden hidden();

    public boolean checkedIn() {
        // Returns false when there is no attendee record, so callers need not check for null
        // first.
        return attendee() != null && attendee().checkedIn;
    }
}
