/*
 * Holds one snapshot of a paged, filterable attendee list: the loaded attendees, the paging cursor
 * and total count, the search query and filter, and the loading flags. A state is started with
 * initial. A changed state is made by taking toBuilder from an existing one, setting the fields
 * that differ and calling build.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeFilter;

import java.util.Collections;
import java.util.List;

abstract class State {

    abstract List<Attendee> getAttendees();
    abstract String getCursor();
    abstract boolean hasNext();
    abstract String getQuery();
    abstract AttendeeFilter getFilter();
    abstract boolean isLoadingMore();
    abstract boolean isRefreshing();
    abstract int getTotalCount();

    abstract Builder toBuilder();

    /**
     * Starting values: an empty attendee list, no cursor, an empty query, hasNext true, both
     * loading flags off and a total count of zero. A null filter becomes AttendeeFilter.empty(),
     * so a state made here never holds a null filter.
     */
    static State initial(AttendeeFilter filter) {
        return State.builder()
                .isRefreshing(false)
                .attendees(Collections.emptyList())
                .cursor(null)
                .query("")
                .filter(filter == null ? AttendeeFilter.empty() : filter)
                .hasNext(true)
                .isLoadingMore(false)
                .totalCount(0)
                .build();
    }

    /**
     * Returns the concrete Builder from AutoValue_State; initial shows every property set before
     * build().
     */
    public static Builder builder() {
        return new AutoValue_State.Builder();
    }

    public abstract static class Builder {
        public abstract Builder attendees(List<Attendee> attendees);
        public abstract Builder cursor(String cursor);
        public abstract Builder query(String query);
        public abstract Builder filter(AttendeeFilter filter);
        public abstract Builder hasNext(boolean hasNext);
        public abstract Builder isLoadingMore(boolean isLoadingMore);
        public abstract Builder isRefreshing(boolean isRefreshing);
        public abstract Builder totalCount(int totalCount);
        public abstract State build();
    }
}
