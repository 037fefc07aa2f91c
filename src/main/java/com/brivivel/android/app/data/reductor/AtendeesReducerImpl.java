package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.f.a.a_2;
import com.github.a.a.a.j;

/* package */ class AtendeesReducerImpl extends Attendees.AtendeesReducer {
    @Override
    public Attendees.State reduce(Attendees.State state, a_2 action) {
        final Attendees.State attendeesState = null == state ? initialState() : state;
        switch (action.a) {
            case Attendees.AttendeeActions.RELOAD: {
                return reload(attendeesState);
            }
            case Attendees.AttendeeActions.LOAD_MORE: {
                return loadMore(attendeesState);
            }
            case Attendees.AttendeeActions.UPDATED: {
                return loaded(attendeesState,
                              (j<Attendee>) action.a(0),
                              (String) action.a(1));
            }
            case Attendees.AttendeeActions.FILTERS_LOADED: {
                return filtersLoaded(attendeesState,
                                     (AttendeeAvailableFilters) action.a(0));
            }
            case Attendees.AttendeeActions.SET_SORTING: {
                return setSorting(attendeesState, (AttendeesConfig.Sorting) action.a(0));
            }
            case Attendees.AttendeeActions.SET_SELECTION: {
                return setSelection(attendeesState, (Attendees.Selection) action.a(0));
            }
            case Attendees.AttendeeActions.RELOAD_ERROR: {
                return reloadFailed(attendeesState, (Throwable) action.a(0));
            }
            case Attendees.AttendeeActions.LOAD_MORE_ERROR: {
                return loadMoreFailed(attendeesState, (Throwable) action.a(0));
            }
            case Attendees.AttendeeActions.RESTORE_FROM_CACHE: {
                return restoreFromCache(attendeesState,
                                        (j<Attendee>) action.a(0),
                                        (String) action.a(1),
                                        (AttendeesConfig.Sorting) action.a(2),
                                        (AttendeeAvailableFilters) action.a(3));
            }
        }

        return attendeesState;
    }
}
