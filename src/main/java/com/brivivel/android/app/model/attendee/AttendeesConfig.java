/*
 * Describes an attendee list request, which is either a fetch with a sort order or a search with
 * an optional text query and filter. Every instance is built through create, which Jackson also
 * uses when deserializing, and page size is always 30. fetch sets ascending to true and leaves the
 * query and filter null. search leaves sorting null and ascending false. Sorting converts to the
 * adapter's AttendeeSorting for display ordering.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class AttendeesConfig {

    public abstract Action action();

    public abstract Sorting sorting();

    public abstract String searchQuery();

    public abstract AttendeeFilter filterQuery();

    public abstract boolean isAsc();

    public abstract int pageSize();

    @JsonCreator
    static AttendeesConfig create(@JsonProperty("action") Action action,
                                  @JsonProperty("sorting") Sorting sorting,
                                  @JsonProperty("searchQuery") String searchQuery,
                                  @JsonProperty("filterQuery") AttendeeFilter filterQuery,
                                  @JsonProperty("isAsc") boolean isAsc) {
        // Page size is fixed at 30 and is not taken from JSON, so a serialized config cannot
        // change it.
        return new AutoValue_AttendeesConfig(action, sorting, searchQuery, filterQuery, isAsc, 30);
    }

    public static AttendeesConfig fetch(Sorting sorting) {
        return AttendeesConfig.create(Action.fetch, sorting, null, null, true);
    }

    public static AttendeesConfig search(String query) {
        return search(query, null);
    }

    public static AttendeesConfig search(String query, AttendeeFilter filter) {
        // An empty query becomes null, so search("") and search(null) build configs with identical
        // fields.
        String filteredQuery = query == null || query.isEmpty() ? null : query;
        return AttendeesConfig.create(Action.search, null, filteredQuery, filter, false);
    }

    public enum Action {
        fetch, search
    }

    public enum Sorting {
        firstName, lastName, company, leaderboard;

        /**
         * Each constant maps to its matching AttendeeSorting value, and the default branch falls
         * back to NAME.
         */
        public AttendeeSorting toAttendeeSorting() {
            AttendeeSorting result;
            switch (this) {
                case firstName: {
                    result = AttendeeSorting.NAME;
                    break;
                }
                case lastName: {
                    result = AttendeeSorting.LASTNAME;
                    break;
                }
                case company: {
                    result = AttendeeSorting.COMPANY;
                    break;
                }
                // The leaderboard order maps to RATING rather than to a name-based sort.
                case leaderboard: {
                    result = AttendeeSorting.RATING;
                    break;
                }
                default: {
                    result = AttendeeSorting.NAME;
                    break;
                }
            }
            return result;
        }
    }

}
