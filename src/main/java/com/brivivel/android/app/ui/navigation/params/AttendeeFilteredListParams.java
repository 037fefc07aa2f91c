/*
 * Holds the arguments for an attendee list screen: the active filter, the filters the user may
 * choose from, and an optional badge id. Callers build instances through the static factories,
 * each of which ends in create and the AutoValue_AttendeeFilteredListParams subclass. isSelector
 * derives the screen's mode from the badge id alone.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.text.TextUtils;

import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.ui.navigation.ContentParams;

public abstract class AttendeeFilteredListParams implements ContentParams {

    /**
     * A non-empty badge id puts the list in selection mode.
     */
    public abstract String myBadgeId();

    public abstract AttendeeAvailableFilters availableFilters();

    public abstract AttendeeFilter attendeeFilter();

    /**
     * TextUtils.isEmpty treats null and "" alike, so instances from simple and forTag, which pass
     * null, never report themselves as selectors.
     */
    public boolean isSelector() {
        return !TextUtils.isEmpty(myBadgeId());
    }

    public static AttendeeFilteredListParams create(AttendeeFilter attendeeFilter,
                                                    AttendeeAvailableFilters availableFilters,
                                                    String myBadgeId) {
        // The subclass constructor takes availableFilters first, so the argument order here
        // differs from create's parameter order.
        return new AutoValue_AttendeeFilteredListParams(availableFilters, attendeeFilter, myBadgeId);
    }

    public static AttendeeFilteredListParams simple(AttendeeAvailableFilters availableFilters) {
        return AttendeeFilteredListParams.create(AttendeeFilter.empty(), availableFilters, null);
    }

    public static AttendeeFilteredListParams forTag(String tag) {
        return create(AttendeeFilter.fromSingleTag(tag), AttendeeAvailableFilters.empty(), null);
    }

    public static AttendeeFilteredListParams forSelection(AttendeeAvailableFilters availableFilters, String myBadgeId) {
        return create(AttendeeFilter.empty(), availableFilters, myBadgeId);
    }
}
