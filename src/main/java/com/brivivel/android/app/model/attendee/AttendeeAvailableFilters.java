/*
 * Describes which attendee filters are offered. Jackson builds it from JSON through create, which
 * maps snake_case keys such as twitter_available onto an AutoValue_AttendeeAvailableFilters
 * instance. empty() and isEmpty() agree: the instance from empty() has no tags and every flag off,
 * which is exactly what isEmpty tests.
 */
package com.brivivel.android.app.model.attendee;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

public abstract class AttendeeAvailableFilters implements Parcelable {

    /**
     * True only when no tags are listed and all five flags are false. A single available network
     * or a single tag makes it false.
     */
    public boolean isEmpty() {
        return tags().isEmpty() &&
                !twitterAvailable() &&
                !facebookAvailable() &&
                !chatterAvailable() &&
                !googleAvailable() &&
                !linkedinAvailable();
    }

    @JsonCreator
    public static AttendeeAvailableFilters create(@JsonProperty("tags") List<String> tags,
                                                  @JsonProperty("twitter_available") boolean twitterAvailable,
                                                  @JsonProperty("facebook_available") boolean facebookAvailable,
                                                  @JsonProperty("chatter_available") boolean chatterAvailable,
                                                  @JsonProperty("google_available") boolean googleAvailable,
                                                  @JsonProperty("linkedin_available") boolean linkedinAvailable) {

        // Passes arguments in the constructor's order, with chatter ahead of google. The JSON keys
        // decide which value lands in each parameter, not their position in the JSON document.
        return new AutoValue_AttendeeAvailableFilters(tags, twitterAvailable, facebookAvailable, chatterAvailable, googleAvailable, linkedinAvailable);
    }

    public abstract List<String> tags();

    public abstract boolean twitterAvailable();

    public abstract boolean facebookAvailable();

    public abstract boolean chatterAvailable();

    public abstract boolean googleAvailable();

    public abstract boolean linkedinAvailable();

    public static AttendeeAvailableFilters empty() {
        return AttendeeAvailableFilters.create(
                Collections.emptyList(),
                false,
                false,
                false,
                false,
                false);
    }
}
