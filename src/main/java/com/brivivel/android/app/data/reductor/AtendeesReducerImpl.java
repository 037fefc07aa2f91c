/*
 * Routes attendee actions to the transition methods of Attendees.AtendeesReducer. A null state is
 * replaced by the initial state before dispatch. Payload values are read by position and cast to
 * the types the action creators pass. Unknown action types return the state object untouched.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.yheriatovych.reductor.Action;
import com.github.andrewoma.dexx.collection.List;

/* package */ class AtendeesReducerImpl extends Attendees.AtendeesReducer {
    @Override
    public Attendees.State reduce(Attendees.State state, Action action) {
        // The parent reducer passes null on the first action, so this is where the slice gets its
        // defaults.
        final Attendees.State attendeesState = null == state ? initialState() : state;
        switch (action.type) {
            case Attendees.AttendeeActions.RELOAD: {
                return reload(attendeesState);
            }
            case Attendees.AttendeeActions.LOAD_MORE: {
                return loadMore(attendeesState);
            }
            case Attendees.AttendeeActions.UPDATED: {
                // Indexes follow the argument order of AttendeeActions.updated: index 0 is the
                // list and index 1 the cursor. A swapped order would make these casts throw at run
                // time.
                return loaded(attendeesState,
                              (List<Attendee>) action.getValue(0),
                              (String) action.getValue(1));
            }
            case Attendees.AttendeeActions.FILTERS_LOADED: {
                return filtersLoaded(attendeesState,
                                     (AttendeeAvailableFilters) action.getValue(0));
            }
            case Attendees.AttendeeActions.SET_SORTING: {
                return setSorting(attendeesState, (AttendeesConfig.Sorting) action.getValue(0));
            }
            case Attendees.AttendeeActions.SET_SELECTION: {
                return setSelection(attendeesState, (Attendees.Selection) action.getValue(0));
            }
            case Attendees.AttendeeActions.RELOAD_ERROR: {
                return reloadFailed(attendeesState, (Throwable) action.getValue(0));
            }
            case Attendees.AttendeeActions.LOAD_MORE_ERROR: {
                return loadMoreFailed(attendeesState, (Throwable) action.getValue(0));
            }
            case Attendees.AttendeeActions.RESTORE_FROM_CACHE: {
                // Same positional contract as restore(attendees, cursor, sorting,
                // availableFilters), indexes 0 to 3.
                return restoreFromCache(attendeesState,
                                        (List<Attendee>) action.getValue(0),
                                        (String) action.getValue(1),
                                        (AttendeesConfig.Sorting) action.getValue(2),
                                        (AttendeeAvailableFilters) action.getValue(3));
            }
        }

        // Returning the same instance keeps AppStageStateReducer from building a new root.
        return attendeesState;
    }
}
