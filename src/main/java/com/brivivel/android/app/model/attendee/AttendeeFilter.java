/*
 * Filter for the attendee list, made of a list of tag ids and five social-network flags. Each
 * change returns a new filter built through toBuilder or one of the withX methods. builder()
 * starts with every flag false and no tags, which is exactly what empty() produces, and isEmpty
 * compares the filter against that state. Jackson deserializes through the same builder class.
 */
package com.brivivel.android.app.model.attendee;

import android.os.Parcelable;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@JsonDeserialize(builder = $$AutoValue_AttendeeFilter.Builder.class)
public abstract class AttendeeFilter implements Parcelable {

    public abstract List<String> tags();

    public abstract boolean twitter();

    public abstract boolean facebook();

    public abstract boolean google();

    public abstract boolean linkedin();

    public abstract boolean chatter();

    abstract Builder toBuilder();

    public abstract static class Builder {
        public abstract Builder tags(List<String> tagIds);

        public abstract Builder twitter(boolean twitter);

        public abstract Builder facebook(boolean facebook);

        public abstract Builder google(boolean google);

        public abstract Builder linkedin(boolean linkedin);

        public abstract Builder chatter(boolean chatter);

        public abstract AttendeeFilter build();
    }

    /**
     * Sets every field up front, so callers only need to set the values that differ from the
     * no-filter state.
     */
    public static Builder builder() {
        return new $$AutoValue_AttendeeFilter.Builder()
                .chatter(false)
                .facebook(false)
                .twitter(false)
                .google(false)
                .linkedin(false)
                .tags(Collections.<String>emptyList());
    }

    public static AttendeeFilter fromSingleTag(String tagId) {
        return builder().tags(Collections.singletonList(tagId)).build();
    }

    /**
     * Adds the id without checking for duplicates. Adding "a" twice gives [a, a], and
     * appliedFiltersCount counts both entries.
     */
    public AttendeeFilter withTagId(String tagId) {
        List<String> t = new ArrayList<>(tags());
        t.add(tagId);
        return toBuilder().tags(t).build();
    }

    public AttendeeFilter withoutTagId(String tagId) {
        List<String> t = new ArrayList<>(tags());
        // List.remove(Object) drops only the first matching entry, so removing a from [a, a]
        // leaves [a]. An id that is not in the list leaves it unchanged.
        t.remove(tagId);
        return toBuilder().tags(t).build();
    }

    public abstract AttendeeFilter withTwitter(boolean value);
    public abstract AttendeeFilter withFacebook(boolean value);
    public abstract AttendeeFilter withGoogle(boolean value);
    public abstract AttendeeFilter withLinkedin(boolean value);
    public abstract AttendeeFilter withChatter(boolean value);

    /**
     * @return true if no filters are applied
     */
    public boolean isEmpty() {
        // Lists compare by content, so a filter whose tags have all been removed and whose flags
        // are all false counts as empty.
        return empty().equals(this);
    }

    /**
     * Filters that do nothing. (no tags, all flags are {@code false})
     */
    public static AttendeeFilter empty() {
        return AttendeeFilter.builder().build();
    }

    /**
     * Returns applied filters count.
     */
    public int appliedFiltersCount() {
        // Each tag counts as one and each true flag counts as one. For example, two tags with
        // twitter and google turned on gives 4.
        int count = tags().size();
        if (twitter()) ++count;
        if (linkedin()) ++count;
        if (facebook()) ++count;
        if (google()) ++count;
        if (chatter()) ++count;

        return count;
    }

    /**
     * Returns a new empty filter; the filter it is called on is not changed.
     */
    public AttendeeFilter clear() {
        return AttendeeFilter.empty();
    }
}
