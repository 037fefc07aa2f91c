/*
 * Mediates between screens and the attendee slice of the store: reads come from the cursor, while
 * reload, paging and sorting changes go out as dispatched actions. attendeesStateUpdates starts a
 * first load when the list is absent or empty and nothing is loading. loadMore is held back for
 * one second after a failed request, and setSorting translates the UI sorting enum into the config
 * enum before dispatching.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import rx.Observable;

public class AttendeesProvider {

    private static final long DELAY_BETWEEN_FAILED_REQUEST_RETRY = TimeUnit.SECONDS.toMillis(1);

    private final Cursor<Attendees.State> attendeesCursor;
    private final Dispatcher dispatcher;

    public AttendeesProvider(Cursor<Attendees.State> attendeesCursor, Dispatcher dispatcher) {
        this.attendeesCursor = attendeesCursor;
        this.dispatcher = dispatcher;
    }

    public Observable<Attendees.State> attendeesStateUpdates() {
        final Attendees.State currentState = attendeesCursor.getState();
        final Attendees.ViewState viewState = currentState.viewState();

        // An empty attendee list also triggers a load even when hasData is true, unless a load is
        // already running.
        final boolean shouldKickInitialLoading =
                !viewState.hasData() || currentState.attendees().isEmpty();

        if (shouldKickInitialLoading && !viewState.loading()) {
            Timber.d("reloading for sorting [%s]", currentState.sorting());
            reload();
        }
        return com.yheriatovych.reductor.rx.RxStore.asObservable(attendeesCursor);
    }

    public void loadMore() {
        final Attendees.ViewState viewState = attendeesCursor.getState().viewState();
        // Paging proceeds only if no page is in flight and more than 1 000 ms have passed since
        // the last failure; for example, a failure 400 ms ago makes this call do nothing, and a
        // later call is needed to retry.
        if (!viewState.loadingMore()
                && System.currentTimeMillis() - viewState.lastFailedRequest()
                > DELAY_BETWEEN_FAILED_REQUEST_RETRY) {
            dispatcher.dispatch(Attendees.actions.loadMore());
        }
    }

    public void reload() {
        dispatcher.dispatch(Attendees.actions.reload());
    }

    public void setSorting(AttendeeSorting sorting) {
        final AttendeesConfig.Sorting mappedSorting = map(sorting);
        dispatcher.dispatch(Attendees.actions.setSorting(mappedSorting));
    }

    private AttendeesConfig.Sorting map(AttendeeSorting sorting) {
        // A null sorting throws NullPointerException at the switch; NONE and any unlisted constant
        // throw IllegalStateException, so callers must not pass them.
        switch (sorting) {
            case RATING:
                return AttendeesConfig.Sorting.leaderboard;
            case NAME:
                return AttendeesConfig.Sorting.firstName;
            case LASTNAME:
                return AttendeesConfig.Sorting.lastName;
            case COMPANY:
                return AttendeesConfig.Sorting.company;

            case NONE:
            default:
                throw new IllegalStateException("NONE should not be mapped, and probable needs to be deleted");
        }
    }

    public Observable<Attendees.ViewState> viewStates() {
        return com.yheriatovych.reductor.rx.RxStore.asObservable(attendeesCursor)
                .map(Attendees.State::viewState)
                .distinctUntilChanged();
    }

    public Observable<AttendeesConfig.Sorting> selectedSortingObservable() {
        // Without distinctUntilChanged, this emits the sorting on every state change, repeated
        // values included.
        return com.yheriatovych.reductor.rx.RxStore.asObservable(attendeesCursor)
                .map(Attendees.State::sorting);
    }

    public AttendeeAvailableFilters availableFilters() {
        return attendeesCursor.getState().attendeeAvailableFilters();
    }
}
