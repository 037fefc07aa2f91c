/*
 * Defines the attendees slice end to end: immutable State and ViewState values, a JSON Cache form,
 * a reducer base with one transition per action, the action types with their creator interface,
 * and epics using RpcApi and Persister. On RELOAD the reducer sets loading while two epics fetch
 * the first page with the current sorting and the available filters; replies return as UPDATED,
 * FILTERS_LOADED or RELOAD_ERROR. LOAD_MORE fetches the next page by the stored cursor and
 * dispatches the combined list. UPDATED results are also saved, and a restore epic replays the
 * saved cache once per subscription.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FunctionalUtils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Reducer;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.andrewoma.dexx.collection.IndexedLists;
import com.github.andrewoma.dexx.collection.List;
import com.google.auto.value.AutoValue;

import com.github.andrewoma.dexx.collection.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface Attendees {

    /**
     * Stored in ViewState.selection and changed only by SET_SELECTION; ViewState.empty() starts at
     * people.
     */
    enum Selection {
        people,
        leaderboard
    }

    /**
     * Immutable: every reducer transition copies it with toBuilder() and returns a new instance,
     * which is what AppStageStateReducer's reference check relies on.
     */
    @AutoValue
    abstract class State {

        public static Builder builder() {
            return new AutoValue_Attendees_State.Builder();
        }

        /**
         * Holds the full loaded list, not one page, because the load-more epic appends each page
         * before dispatching UPDATED.
         */
        public abstract List<Attendee> attendees();

        /**
         * Paging token from the last response, passed as-is to attendeesFetchPage on LOAD_MORE;
         * replaced by every UPDATED and by a cache restore.
         */
        public abstract String cursor();

        /**
         * Read from the current stage state by the reload epic to build the fetch request;
         * SET_SORTING alone does not trigger a fetch.
         */
        public abstract AttendeesConfig.Sorting sorting();

        public abstract AttendeeAvailableFilters attendeeAvailableFilters();

        public abstract ViewState viewState();

        /**
         * Package-private, so only code in this package, such as the reducer transitions, copies
         * and modifies state.
         */
        abstract Builder toBuilder();

        @AutoValue.Builder
        public static abstract class Builder {
            public abstract Builder attendees(List<Attendee> attendees);
            public abstract Builder cursor(String cursor);
            public abstract Builder sorting(AttendeesConfig.Sorting sorting);
            public abstract Builder attendeeAvailableFilters(AttendeeAvailableFilters filters);
            public abstract Builder viewState(ViewState viewState);
            public abstract State build();
        }
    }

    /**
     * Status flags for the list; transitions such as reload and loadMore replace only this part of
     * State.
     */
    @AutoValue
    abstract class ViewState {

        /**
         * Starting status: no failure time (0), people selected, not loading, and no data yet.
         */
        public static ViewState empty() {
            return ViewState.builder()
                            .lastFailedRequest(0)
                            .selection(Selection.people)
                            .loading(false)
                            .loadingMore(false)
                            .hasData(false)
                            .build();
        }

        public static Builder builder() {
            return new $AutoValue_Attendees_ViewState.Builder();
        }

        /**
         * Wall-clock milliseconds from System.currentTimeMillis() at the latest reload or
         * load-more failure; 0 means no failure has been recorded.
         */
        public abstract long lastFailedRequest();

        public abstract Selection selection();

        public abstract boolean loading();

        /**
         * Set by LOAD_MORE and cleared by UPDATED or LOAD_MORE_ERROR. It changes independently of
         * loading, which RELOAD controls.
         */
        public abstract boolean loadingMore();

        /**
         * Becomes true after a successful load, a cache restore or a failed reload; none of these
         * transitions ever sets it back to false.
         */
        public abstract boolean hasData();

        /**
         * Set only by a reload failure and cleared by a successful UPDATED; load-more failures and
         * cache restores leave it unchanged.
         */
        public abstract Throwable error();

        abstract Builder toBuilder();

        public abstract ViewState withLoading(boolean loading);

        @AutoValue.Builder
        public static abstract class Builder {
            public abstract Builder lastFailedRequest(long lastFailedRequest);
            public abstract Builder selection(Selection selection);
            public abstract Builder loading(boolean loading);
            public abstract Builder loadingMore(boolean loadingMore);
            public abstract Builder hasData(boolean hasData);
            public abstract Builder error(Throwable error);
            public abstract ViewState build();

        }
    }

    /**
     * Persisted form of the slice, written by the cache epic and read by the restore epic. It
     * holds a java.util.List, converted from the state's list with asList() and back with
     * IndexedLists.copyOf().
     */
    @AutoValue
    abstract class Cache {

        @JsonCreator
        public static Cache create(@JsonProperty("attendees") java.util.List<Attendee> attendees,
                                   @JsonProperty("cursor") String cursor,
                                   @JsonProperty("sorting") AttendeesConfig.Sorting sorting,
                                   @JsonProperty("filters") AttendeeAvailableFilters filters) {
            return new AutoValue_Attendees_Cache(attendees, cursor, sorting, filters);
        }

        @JsonProperty("attendees") abstract java.util.List<Attendee> attendees();

        @JsonProperty("cursor") abstract String cursor();

        @JsonProperty("sorting") abstract AttendeesConfig.Sorting sorting();

        @JsonProperty("filters") abstract AttendeeAvailableFilters filters();
    }

    /**
     * Holds every transition as a copy-and-modify on State; AtendeesReducerImpl only picks which
     * one to call for each action type.
     */
    abstract class AtendeesReducer implements Reducer<Attendees.State> {


        /**
         * Default slice used when the parent passes null: an empty list, sorting by firstName,
         * empty filters and the empty view state.
         */
        static State initialState() {
            return State.builder()
                        .attendees(IndexedLists.of())
                        .sorting(AttendeesConfig.Sorting.firstName)
                        .attendeeAvailableFilters(AttendeeAvailableFilters.empty())
                        .viewState(ViewState.empty())
                        .build();
        }

        /**
         * Only sets the loading flag; the requests themselves are made by the reload epics that
         * react to the same action.
         */
        State reload(State state) {
            final ViewState viewState = state.viewState()
                                             .toBuilder()
                                             .loading(true)
                                             .build();

            return state.toBuilder()
                        .viewState(viewState)
                        .build();
        }

        /**
         * Like reload, but sets loadingMore; the load-more epic performs the fetch.
         */
        State loadMore(State state) {
            final ViewState viewState = state.viewState()
                                             .toBuilder()
                                             .loadingMore(true)
                                             .build();
            return state.toBuilder()
                        .viewState(viewState)
                        .build();
        }

        /**
         * Replaces the list and cursor wholesale rather than appending, and clears both loading
         * flags and any error. This lets the same transition serve first-page and next-page
         * results.
         */
        State loaded(State state, List<Attendee> attendees, String cursor) {
            final ViewState viewState = state.viewState()
                                             .toBuilder()
                                             .loading(false)
                                             .loadingMore(false)
                                             .error(null)
                                             .hasData(true)
                                             .build();
            return state.toBuilder()
                        .attendees(attendees)
                        .cursor(cursor)
                        .viewState(viewState)
                        .build();
        }

        /**
         * Leaves the view state as it is, so filters arriving before or after the list do not
         * touch the loading flags.
         */
        State filtersLoaded(State state, AttendeeAvailableFilters filters) {
            return state.toBuilder()
                        .attendeeAvailableFilters(filters)
                        .build();
        }

        /**
         * Only stores the choice; it takes effect on the next RELOAD, when the reload epic reads
         * it.
         */
        State setSorting(State state, AttendeesConfig.Sorting sorting) {
            return state.toBuilder()
                        .sorting(sorting)
                        .build();
        }

        State setSelection(State state, Selection selection) {
            final ViewState viewState = state.viewState()
                                             .toBuilder()
                                             .selection(selection)
                                             .build();
            return state.toBuilder()
                        .viewState(viewState)
                        .build();
        }

        /**
         * Keeps the previous list and cursor and leaves loadingMore as it is; sets hasData true
         * even though the reload failed.
         */
        State reloadFailed(State state, Throwable error) {
            final ViewState viewState = state.viewState()
                                             .toBuilder()
                                             .loading(false)
                                             .error(error)
                                             .hasData(true)
                                             .lastFailedRequest(System.currentTimeMillis())
                                             .build();
            return state.toBuilder()
                        .viewState(viewState)
                        .build();
        }

        /**
         * Unlike reloadFailed, records no error and leaves loading and hasData alone; only
         * loadingMore and the failure time change.
         */
        State loadMoreFailed(State state, Throwable error) {
            final ViewState viewState = state.viewState()
                                             .toBuilder()
                                             .loadingMore(false)
                                             .lastFailedRequest(System.currentTimeMillis())
                                             .build();
            return state.toBuilder()
                        .viewState(viewState)
                        .build();
        }

        /**
         * Also takes sorting and filters from the cache, overwriting the current ones; error,
         * selection and lastFailedRequest are kept.
         */
        State restoreFromCache(State state,
                               List<Attendee> attendees,
                               String cursor,
                               AttendeesConfig.Sorting sorting,
                               AttendeeAvailableFilters availableFilters) {
            final ViewState viewState = state.viewState()
                                             .toBuilder()
                                             .hasData(true)
                                             .loading(false)
                                             .loadingMore(false)
                                             .build();
            return state.toBuilder()
                        .attendees(attendees)
                        .cursor(cursor)
                        .sorting(sorting)
                        .attendeeAvailableFilters(availableFilters)
                        .viewState(viewState)
                        .build();
        }

        /**
         * Factory for the switch-based implementation in this package.
         */
        public static AtendeesReducer create() {
            return new AtendeesReducerImpl();
        }
    }

    /**
     * The type strings are shared by the creators below, the reducer's switch and the epics'
     * ofType filters. Each creator's parameter order fixes the getValue index of each payload
     * value.
     */
    @com.yheriatovych.reductor.annotations.ActionCreator
    interface AttendeeActions {
        String RELOAD = "ATTENDEES_RELOAD";
        String LOAD_MORE = "ATTENDEES_LOAD_MORE";
        String UPDATED = "ATTENDEES_UPDATED";
        String SET_SORTING = "ATTENDEES_SET_SORTING";
        String SET_SELECTION = "ATTENDEES_SET_SELECTION";
        String FILTERS_LOADED = "ATTENDEES_FILTERS_LOADED";
        String RELOAD_ERROR = "ATTENDEES_RELOAD_ERROR";
        String LOAD_MORE_ERROR = "ATTENDEES_LOAD_MORE_ERROR";
        String RESTORE_FROM_CACHE = "ATTENDEES_RESTORE_FROM_CACHE";

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(RELOAD)
        Action reload();

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(LOAD_MORE)
        Action loadMore();

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(UPDATED)
        Action updated(List<Attendee> attendees, String cursor);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(SET_SORTING)
        Action setSorting(AttendeesConfig.Sorting sorting);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(SET_SELECTION)
        Action setSelection(Selection selection);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(RELOAD_ERROR)
        Action reloadError(Throwable error);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(LOAD_MORE_ERROR)
        Action loadMoreError(Throwable error);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(RESTORE_FROM_CACHE)
        Action restore(List<Attendee> attendees,
                                          String cursor,
                                          AttendeesConfig.Sorting sorting,
                                          AttendeeAvailableFilters availableFilters);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(FILTERS_LOADED)
        Action filtersLoaded(AttendeeAvailableFilters filters);

    }

    /**
     * Single shared creator instance built by Actions.from; the epics use it to produce every
     * action they emit.
     */
    AttendeeActions actions = Actions.from(AttendeeActions.class);

    /**
     * Each method builds one AppStageEpic; objects emitted by an epic's Observable go back to the
     * store as actions.
     */
    class EpicsModule {

        /**
         * On each RELOAD, requests the first page using the sorting currently in the stage state.
         * The response items are copied into the list type that State holds. switchMap drops an
         * earlier request once a newer RELOAD arrives. Errors become a RELOAD_ERROR action, so the
         * epic stream keeps running.
         */
        AppStageEpic reload(RpcApi rpcApi) {
            return (Observable<Action> actions, Cursor<AppStageState> stage) -> actions
                    .filter(com.yheriatovych.reductor.observable.Epics.ofType(AttendeeActions.RELOAD))
                    .switchMap(action -> rpcApi
                                    .attendeesInitialConfig(AttendeesConfig.fetch(stage.getState().attendees().sorting()))
                                    .map(response -> Attendees.actions.updated(IndexedLists.copyOf(response.items()),
                                                                                                          response.cursor()))
                                    .toObservable()
                                    .onErrorResumeNext(error -> Observable.just(Attendees.actions.reloadError(error))));
        }

        /**
         * Runs alongside reload on the same RELOAD action. A failed filter request is swallowed,
         * leaving the previous filters and no error in the view state.
         */
        AppStageEpic reloadAvailableFilters(RpcApi nearbyApi) {
            return (Observable<Action> actions, Cursor<AppStageState> stage) -> actions
                    .filter(com.yheriatovych.reductor.observable.Epics.ofType(AttendeeActions.RELOAD))
                    .switchMap(action -> nearbyApi.attendeeAvailableFilters()
                                          .toObservable()
                                          .map(Attendees.actions::filtersLoaded)
                                          .onErrorResumeNext(error -> Observable.empty()));
        }

        /**
         * On LOAD_MORE, fetches the page after the stored cursor and dispatches UPDATED with the
         * old list plus the new items. For example, 20 loaded attendees and a 20-item page give an
         * UPDATED carrying 40, along with the page's new cursor.
         */
        AppStageEpic loadMore(RpcApi nearbyApi) {
            return (Observable<Action> actions, Cursor<AppStageState> stage) -> actions
                    .filter(com.yheriatovych.reductor.observable.Epics.ofType(AttendeeActions.LOAD_MORE))
                    .switchMap(action -> {
                        // State is captured when the action arrives, so the appended base is the
                        // list as it was at that moment.
                        final Attendees.State state = stage.getState().attendees();
                        // Failures become LOAD_MORE_ERROR, which clears loadingMore and records
                        // the failure time.
                        return nearbyApi.attendeesFetchPage(state.cursor())
                                        .toObservable()
                                        .map(response -> {
                                            List<Attendee> attendees = FunctionalUtils.appendAll(state.attendees(),
                                                                                              response.items());
                                            return Attendees.actions.updated(attendees,
                                                                                                  response.cursor());
                                        })
                                        .onErrorResumeNext(error -> Observable.just(Attendees.actions.loadMoreError(error)));
                    });
        }

        /**
         * Saves UPDATED results to storage. Every action is then mapped to an empty Observable, so
         * this epic dispatches nothing and exists only for the save.
         */
        AppStageEpic cache(Persister persister) {
            // The debounce waits for 5 quiet seconds after the last UPDATED before saving, so a
            // quick burst of page loads writes only the last, complete list.
            return (Observable<Action> actions, Cursor<AppStageState> stage) -> actions
                    .filter(com.yheriatovych.reductor.observable.Epics.ofType(AttendeeActions.UPDATED))
                    .debounce(5, TimeUnit.SECONDS, rx.schedulers.Schedulers.computation())
                    .doOnNext(action -> {
                        // The list and cursor come from the action, but sorting and filters come
                        // from the state at save time.
                        final List<Attendee> attendees = (List<Attendee>) action.getValue(0);
                        final String cursor = (String) action.getValue(1);
                        final Attendees.State attendeesState = stage.getState()
                                                                    .attendees();
                        final AttendeesConfig.Sorting sorting = attendeesState.sorting();
                        final AttendeeAvailableFilters availableFilters = attendeesState.attendeeAvailableFilters();
                        final Cache cached = Cache.create(attendees.asList(),
                                                                                   cursor,
                                                                                   sorting,
                                                                                   availableFilters);
                        persister.save(StorageKeys.ATTENDEES, cached);
                        timber.log.Timber.d("attendees cached, size = %d, sorting = %s",
                                                attendees.size(),
                                                sorting);
                    }).switchMap(action -> Observable.empty());
        }

        /**
         * Ignores the action stream: on subscription it loads the cache once on the computation
         * scheduler and, if one is stored, emits one RESTORE_FROM_CACHE action. Any failure while
         * loading ends the epic quietly with no action.
         */
        AppStageEpic restoreFromCache(Persister persister) {
            return (Observable<Action> action, Cursor<AppStageState> stage) -> Observable
                    .fromCallable((Callable<Object>) () -> {
                        final Cache cached = persister.load(StorageKeys.ATTENDEES);
                        if (null == cached) {
                            // No stored cache yields null, which the notNull filter drops, so
                            // nothing is dispatched.
                            return null;
                        } else {
                            timber.log.Timber.d("attendees restored, size = %d, cursor = %s, sorting = %s",
                                                    cached.attendees().size(),
                                                    cached.cursor(),
                                                    cached.sorting());
                            // Converts the stored java.util.List back into the list type that
                            // State holds.
                            return Attendees.actions.restore(IndexedLists.copyOf(cached.attendees()),
                                                                                                    cached.cursor(),
                                                                                                    cached.sorting(),
                                                                                                    cached.filters());
                        }
                    })
                    .filter(RxUtils.notNull)
                    .subscribeOn(rx.schedulers.Schedulers.computation())
                    .onErrorResumeNext(error -> Observable.empty());
        }
    }
}
