package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FunctionalUtils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.f.a.a_2;
import com.f.a.b_2;
import com.f.a.e_2;
import com.f.a.l;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.a.a.a.g_2;
import com.github.a.a.a.j;
import com.google.auto.value.AutoValue;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.f_2;

public interface Attendees {

    enum Selection {
        people,
        leaderboard
    }

    @AutoValue
    abstract class State {

        public static Builder builder() {
            return new AutoValue_Attendees_State.Builder();
        }

        public abstract j<Attendee> attendees();

        public abstract String cursor();

        public abstract AttendeesConfig.Sorting sorting();

        public abstract AttendeeAvailableFilters attendeeAvailableFilters();

        public abstract ViewState viewState();

        abstract Builder toBuilder();

        @AutoValue.Builder
        public static abstract class Builder {
            public abstract Builder attendees(j<Attendee> attendees);
            public abstract Builder cursor(String cursor);
            public abstract Builder sorting(AttendeesConfig.Sorting sorting);
            public abstract Builder attendeeAvailableFilters(AttendeeAvailableFilters filters);
            public abstract Builder viewState(ViewState viewState);
            public abstract State build();
        }
    }

    @AutoValue
    abstract class ViewState {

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

        public abstract long lastFailedRequest();

        public abstract Selection selection();

        public abstract boolean loading();

        public abstract boolean loadingMore();

        public abstract boolean hasData();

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

    @AutoValue
    abstract class Cache {

        @JsonCreator
        public static Cache create(@JsonProperty("attendees") List<Attendee> attendees,
                                   @JsonProperty("cursor") String cursor,
                                   @JsonProperty("sorting") AttendeesConfig.Sorting sorting,
                                   @JsonProperty("filters") AttendeeAvailableFilters filters) {
            return new AutoValue_Attendees_Cache(attendees, cursor, sorting, filters);
        }

        @JsonProperty("attendees") abstract List<Attendee> attendees();

        @JsonProperty("cursor") abstract String cursor();

        @JsonProperty("sorting") abstract AttendeesConfig.Sorting sorting();

        @JsonProperty("filters") abstract AttendeeAvailableFilters filters();
    }

    abstract class AtendeesReducer implements l<Attendees.State> {


        static State initialState() {
            return State.builder()
                        .attendees(g_2.a())
                        .sorting(AttendeesConfig.Sorting.firstName)
                        .attendeeAvailableFilters(AttendeeAvailableFilters.empty())
                        .viewState(ViewState.empty())
                        .build();
        }

        State reload(State state) {
            final ViewState viewState = state.viewState()
                                             .toBuilder()
                                             .loading(true)
                                             .build();

            return state.toBuilder()
                        .viewState(viewState)
                        .build();
        }

        State loadMore(State state) {
            final ViewState viewState = state.viewState()
                                             .toBuilder()
                                             .loadingMore(true)
                                             .build();
            return state.toBuilder()
                        .viewState(viewState)
                        .build();
        }

        State loaded(State state, j<Attendee> attendees, String cursor) {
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

        State filtersLoaded(State state, AttendeeAvailableFilters filters) {
            return state.toBuilder()
                        .attendeeAvailableFilters(filters)
                        .build();
        }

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

        State restoreFromCache(State state,
                               j<Attendee> attendees,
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

        public static AtendeesReducer create() {
            return new AtendeesReducerImpl();
        }
    }

    @com.f.a.a.a_2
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

        @com.f.a.a.a_2.a_3(a = RELOAD)
        a_2 reload();

        @com.f.a.a.a_2.a_3(a = LOAD_MORE)
        a_2 loadMore();

        @com.f.a.a.a_2.a_3(a = UPDATED)
        a_2 updated(j<Attendee> attendees, String cursor);

        @com.f.a.a.a_2.a_3(a = SET_SORTING)
        a_2 setSorting(AttendeesConfig.Sorting sorting);

        @com.f.a.a.a_2.a_3(a = SET_SELECTION)
        a_2 setSelection(Selection selection);

        @com.f.a.a.a_2.a_3(a = RELOAD_ERROR)
        a_2 reloadError(Throwable error);

        @com.f.a.a.a_2.a_3(a = LOAD_MORE_ERROR)
        a_2 loadMoreError(Throwable error);

        @com.f.a.a.a_2.a_3(a = RESTORE_FROM_CACHE)
        a_2 restore(j<Attendee> attendees,
                                          String cursor,
                                          AttendeesConfig.Sorting sorting,
                                          AttendeeAvailableFilters availableFilters);

        @com.f.a.a.a_2.a_3(a = FILTERS_LOADED)
        a_2 filtersLoaded(AttendeeAvailableFilters filters);

    }

    AttendeeActions actions = b_2.a(AttendeeActions.class);

    class EpicsModule {

        AppStageEpic reload(RpcApi rpcApi) {
            return (f_2<a_2> actions, e_2<AppStageState> stage) -> actions
                    .f(com.f.a.b.e_2.a(AttendeeActions.RELOAD))
                    .o(action -> rpcApi
                                    .attendeesInitialConfig(AttendeesConfig.fetch(stage.a().attendees().sorting()))
                                    .c(response -> Attendees.actions.updated(g_2.a(response.items()),
                                                                                                          response.cursor()))
                                    .b()
                                    .l(error -> f_2.b(Attendees.actions.reloadError(error))));
        }

        AppStageEpic reloadAvailableFilters(RpcApi nearbyApi) {
            return (f_2<a_2> actions, e_2<AppStageState> stage) -> actions
                    .f(com.f.a.b.e_2.a(AttendeeActions.RELOAD))
                    .o(action -> nearbyApi.attendeeAvailableFilters()
                                          .b()
                                          .k(Attendees.actions::filtersLoaded)
                                          .l(error -> f_2.c()));
        }

        AppStageEpic loadMore(RpcApi nearbyApi) {
            return (f_2<a_2> actions, e_2<AppStageState> stage) -> actions
                    .f(com.f.a.b.e_2.a(AttendeeActions.LOAD_MORE))
                    .o(action -> {
                        final Attendees.State state = stage.a().attendees();
                        return nearbyApi.attendeesFetchPage(state.cursor())
                                        .b()
                                        .k(response -> {
                                            j<Attendee> attendees = FunctionalUtils.appendAll(state.attendees(),
                                                                                              response.items());
                                            return Attendees.actions.updated(attendees,
                                                                                                  response.cursor());
                                        })
                                        .l(error -> f_2.b(Attendees.actions.loadMoreError(error)));
                    });
        }

        AppStageEpic cache(Persister persister) {
            return (f_2<a_2> actions, e_2<AppStageState> stage) -> actions
                    .f(com.f.a.b.e_2.a(AttendeeActions.UPDATED))
                    .b(5, TimeUnit.SECONDS, rx.g.a_2.c())
                    .c(action -> {
                        final j<Attendee> attendees = (j<Attendee>) action.a(0);
                        final String cursor = (String) action.a(1);
                        final Attendees.State attendeesState = stage.a()
                                                                    .attendees();
                        final AttendeesConfig.Sorting sorting = attendeesState.sorting();
                        final AttendeeAvailableFilters availableFilters = attendeesState.attendeeAvailableFilters();
                        final Cache cached = Cache.create(attendees.a(),
                                                                                   cursor,
                                                                                   sorting,
                                                                                   availableFilters);
                        persister.save(StorageKeys.ATTENDEES, cached);
                        g.a.a_2.a("attendees cached, size = %d, sorting = %s",
                                                attendees.b(),
                                                sorting);
                    }).o(action -> f_2.c());
        }

        AppStageEpic restoreFromCache(Persister persister) {
            return (f_2<a_2> action, e_2<AppStageState> stage) -> f_2
                    .a((Callable<Object>) () -> {
                        final Cache cached = persister.load(StorageKeys.ATTENDEES);
                        if (null == cached) {
                            return null;
                        } else {
                            g.a.a_2.a("attendees restored, size = %d, cursor = %s, sorting = %s",
                                                    cached.attendees().size(),
                                                    cached.cursor(),
                                                    cached.sorting());
                            return Attendees.actions.restore(g_2.a(cached.attendees()),
                                                                                                    cached.cursor(),
                                                                                                    cached.sorting(),
                                                                                                    cached.filters());
                        }
                    })
                    .f(RxUtils.notNull)
                    .b(rx.g.a_2.c())
                    .l(error -> f_2.c());
        }
    }
}
