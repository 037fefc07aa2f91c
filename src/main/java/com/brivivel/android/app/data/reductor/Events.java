package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventsFetchConfig;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKey;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.f.a.a_2;
import com.f.a.b.e_2;
import com.f.a.b_2;
import com.f.a.l;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.a.a.a.g_2;
import com.github.a.a.a.j;
import com.github.a.a.a.n;
import com.github.a.a.a.o;
import com.google.auto.value.AutoValue;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.f_2;
import rx.j_2;

public interface Events {

    // =============== MODELS ==============================================================

    @AutoValue
    abstract class Cache {
        @JsonProperty("events")
        abstract List<Event> events();
        @JsonProperty("featuredOrder")
        abstract List<String> featuredOrder();
        @JsonProperty("hasHidden")
        abstract boolean hasHidden();

        @JsonCreator
        public static Cache create(@JsonProperty("events") List<Event> events,
                                   @JsonProperty("featuredOrder") List<String> featuredOrder,
                                   @JsonProperty("hasHidden") boolean hasHidden) {
            return new AutoValue_Events_Cache(events, featuredOrder, hasHidden);
        }
    }

    @AutoValue
    abstract class LocalEventsState {
        public abstract j<Event> events();
        public abstract j<String> featuredOrder();
        public abstract boolean hasHidden();
        public abstract boolean loading();

        public abstract Builder toBuilder();

        @AutoValue.Builder
        public abstract static class Builder {
            public abstract LocalEventsState build();
            public abstract Builder events(j<Event> events);
            public abstract Builder featuredOrder(j<String> featuredOrder);
            public abstract Builder hasHidden(boolean hasHidden);
            public abstract Builder loading(boolean loading);
        }

        public static Builder builder() {
            return new AutoValue_Events_LocalEventsState.Builder();
        }

        public static LocalEventsState empty() {
            return builder()
                    .events(g_2.a())
                    .featuredOrder(g_2.a())
                    .hasHidden(false)
                    .loading(false)
                    .build();
        }
    }

    @AutoValue
    abstract class PaginatedEventsCache {
        @JsonProperty("events")
        abstract List<Event> events();
        @JsonProperty("cursor")
        abstract String cursor();
        @JsonProperty("hasNext")
        abstract boolean hasNext();

        @JsonCreator
        public static PaginatedEventsCache create(@JsonProperty("events") List<Event> events,
                                                  @JsonProperty("cursor") String cursor,
                                                  @JsonProperty("hasNext") boolean hasNext) {
            return new AutoValue_Events_PaginatedEventsCache(events, cursor, hasNext);
        }
    }

    @AutoValue
    abstract class PaginatedEventsState implements PaginatedData.State {

        public abstract j<Event> events();

        public abstract String cursor();
        public abstract boolean hasNext();

        @Override
        public abstract Builder toBuilder();

        @AutoValue.Builder
        abstract static class Builder implements PaginatedData.State.Builder {
            public abstract Builder events(j<Event> events);

            public abstract Builder cursor(String cursor);
            public abstract Builder hasNext(boolean hasNext);

            @Override
            public abstract Builder isLoading(boolean isLoading);

            @Override
            public abstract Builder isReloading(boolean isReloading);

            abstract PaginatedEventsState build();
        }

        public static Builder builder() {
            return new AutoValue_Events_PaginatedEventsState.Builder()
                    .isLoading(false)
                    .isReloading(false)
                    .hasNext(true);
        }

        public static PaginatedEventsState empty() {
            return builder()
                    .isReloading(false)
                    .isLoading(false)
                    .hasNext(true)
                    .events(g_2.a())
                    .cursor("")
                    .build();
        }

        public boolean isEmpty() {
            return events().d();
        }
    }

    @com.f.a.a.a_2
    interface EventsActions {

        @com.f.a.a.a_2.a_3(a = LOAD)
        a_2 load();

        @com.f.a.a.a_2.a_3(a = EVENTS_LOADED)
        a_2 dataLoaded(List<Event> events, boolean hasHidden, List<String> featuredOrder);

        @com.f.a.a.a_2.a_3(a = LOAD_FAILED)
        a_2 dataLoadFailed();

        String LOAD = "EVENTS_LOAD";
        String EVENTS_LOADED = "EVENTS_LOADED";
        String LOAD_FAILED = "EVENTS_LOAD_FAILED";

    }

    @com.f.a.a.a_2
    interface ViewStateActions {
        @com.f.a.a.a_2.a_3(a = EDIT)
        a_2 editState(boolean edit);

        @com.f.a.a.a_2.a_3(a = EMPTY)
        a_2 emptyState(boolean empty);

        String EDIT = "EVENTS_VIEW_STATE_EDIT";
        String EMPTY = "EVENTS_VIEW_STATE_EMPTY";
    }

    @com.f.a.a.a_2
    interface SuggestedEventsActions {
        @com.f.a.a.a_2.a_3(a = IGNORE)
        a_2 ignoreSuggestedEvent(Event event);

        String IGNORE = "SUGGESTED_EVENTS_IGNORE";
    }

    @com.f.a.a.a_2
    interface UserEventsActions {
        @com.f.a.a.a_2.a_3(a = ADD_EVENTS)
        a_2 add(String eventId);

        String ADD_EVENTS = "USER_EVENTS_ADD";
    }

    class PaginatedUpcomingEventsActions extends PaginatedEventsActions {

        static final String RELOAD = "UPCOMING_PAGINATED_EVENTS_RELOAD";
        static final String LOAD_MORE = "UPCOMING_PAGINATED_EVENTS_LOAD_MORE";
        static final String DATA_LOADED = "UPCOMING_PAGINATED_EVENTS_LOADED";
        static final String LOAD_FAILED = "UPCOMING_PAGINATED_EVENTS_LOAD_FAILED";

        PaginatedUpcomingEventsActions() {
            super(RELOAD, LOAD_MORE, DATA_LOADED, LOAD_FAILED);
        }

    }

    class PaginatedPastEventsActions extends PaginatedEventsActions {

        static final String RELOAD = "PAST_PAGINATED_EVENTS_RELOAD";
        static final String LOAD_MORE = "PAST_PAGINATED_EVENTS_LOAD_MORE";
        static final String DATA_LOADED = "PAST_PAGINATED_EVENTS_LOADED";
        static final String LOAD_FAILED = "PAST_PAGINATED_EVENTS_LOAD_FAILED";

        PaginatedPastEventsActions() {
            super(RELOAD, LOAD_MORE, DATA_LOADED, LOAD_FAILED);
        }
    }

    abstract class PaginatedEventsActions implements PaginatedData.PaginatedDataAction<StreamResponse<Event>> {

        private final String RELOAD;
        private final String LOAD_MORE;
        private final String LOADED;
        private final String LOAD_FAILED;

        PaginatedEventsActions(String reload, String loadMore, String loaded, String loadFailed) {
            RELOAD = reload;
            LOAD_MORE = loadMore;
            LOADED = loaded;
            LOAD_FAILED = loadFailed;
        }

        @Override
        public a_2 reload() {
            return a_2.a(RELOAD);
        }

        @Override
        public a_2 loadMore() {
            return a_2.a(LOAD_MORE);
        }

        @Override
        public a_2 dataLoaded(StreamResponse<Event> response) {
            return a_2.a(LOADED, response);
        }

        @Override
        public a_2 dataLoadingFailed(Throwable error) {
            return a_2.a(LOAD_FAILED, error);
        }
    }

    // ====================== REDUCERS ===========================================================

    abstract class LocalEventsReducer implements l<LocalEventsState> {
        public static LocalEventsReducer create() {
            return new LocalEventsReducerImpl();
        }

        static LocalEventsState initialState() {
            return LocalEventsState.empty();
        }

        LocalEventsState rehydrate(LocalEventsState localEvents,
                                   Persister persister) {
            final Cache cache = persister.load(StorageKeys.EVENTS);

            if (cache != null) {
                return LocalEventsState.builder()
                        .events(g_2.a(cache.events()))
                        .featuredOrder(g_2.a(cache.featuredOrder()))
                        .hasHidden(cache.hasHidden())
                        .loading(false)
                        .build();
            } else {
                return localEvents;
            }
        }

        LocalEventsState load(LocalEventsState localEvents) {
            return localEvents.toBuilder().loading(true).build();
        }

        LocalEventsState dataLoaded(LocalEventsState localEvents,
                                    List<Event> events,
                                    boolean hasHidden,
                                    List<String> featuredOrder) {
            return localEvents.toBuilder()
                    .events(g_2.a(events))
                    .hasHidden(hasHidden)
                    .featuredOrder(g_2.a(featuredOrder))
                    .loading(false)
                    .build();
        }

        LocalEventsState dataLoadFailed(LocalEventsState localEvents) {
            return localEvents.toBuilder().loading(false).build();
        }

        LocalEventsState clear(LocalEventsState localEvents,
                               Persister persister) {
            return initialState();
        }
    }

    abstract class PaginatedEventsReducer implements l<PaginatedEventsState> {

        private final StorageKey<PaginatedEventsCache> persisterKey;

        private final String reload;
        private final String loadMore;
        private final String loaded;
        private final String loadFailed;

        PaginatedEventsReducer(StorageKey<PaginatedEventsCache> persisterKey,
                               String reload,
                               String loadMore,
                               String loaded,
                               String loadFailed) {
            this.persisterKey = persisterKey;

            this.reload = reload;
            this.loadMore = loadMore;
            this.loaded = loaded;
            this.loadFailed = loadFailed;
        }

        private final PaginatedData.PaginatedDataReducer<PaginatedEventsState.Builder, PaginatedEventsState> paginatedDataReducer = new PaginatedData.PaginatedDataReducer<PaginatedEventsState.Builder, PaginatedEventsState>() {};

        static PaginatedEventsState initialState() {
            return PaginatedEventsState.builder()
                    .events(g_2.a())
                    .isLoading(false)
                    .isReloading(false)
                    .build();
        }

        @Override
        public PaginatedEventsState reduce(PaginatedEventsState oldState, a_2 action) {
            PaginatedEventsState newState = oldState == null? initialState():oldState;

            if ("META_ACTION_REHYDRATE".equals(action.a)) {
                newState = rehydrate(newState, action.a(0));
            } else if ("META_ACTION_CLEAR".equals(action.a)) {
                newState = initialState();
            } else if (reload.equals(action.a)) {
                newState = reload(newState);
            } else if (loadMore.equals(action.a)) {
                newState = loadMore(newState);
            } else if (loaded.equals(action.a)) {
                newState = loaded(newState, action.a(0));
            } else if (loadFailed.equals(action.a)) {
                newState = loadFailed(newState);
            }

            return newState;
        }

        PaginatedEventsState rehydrate(PaginatedEventsState paginatedEvents,
                                       Persister persister) {
            final PaginatedEventsCache cache = persister.load(persisterKey);

            if (cache != null) {
                return PaginatedEventsState.builder()
                        .events(g_2.a(cache.events()))
                        .cursor(cache.cursor())
                        .build();
            } else {
                return paginatedEvents;
            }
        }

        PaginatedEventsState reload(PaginatedEventsState paginatedEvents) {
            return paginatedDataReducer.reload(paginatedEvents).build();
        }

        PaginatedEventsState loadMore(PaginatedEventsState paginatedEvents) {
            return paginatedDataReducer.loadMore(paginatedEvents).build();
        }

        PaginatedEventsState loaded(PaginatedEventsState paginatedEvents, StreamResponse<Event> response) {
            return paginatedDataReducer.loaded(paginatedEvents)
                    .events(g_2.a(response.items()))
                    .cursor(response.cursor())
                    .build();
        }

        PaginatedEventsState loadFailed(PaginatedEventsState paginatedEvents) {
            return paginatedDataReducer.loaded(paginatedEvents).build();
        }

    }

    class UpcomingEventsReducer extends PaginatedEventsReducer {

        UpcomingEventsReducer() {
            super(StorageKeys.EVENTS_UPCOMING,
                    PaginatedUpcomingEventsActions.RELOAD,
                    PaginatedUpcomingEventsActions.LOAD_MORE,
                    PaginatedUpcomingEventsActions.DATA_LOADED,
                    PaginatedUpcomingEventsActions.LOAD_FAILED);
        }

        public static UpcomingEventsReducer create() {
            return new UpcomingEventsReducer();
        }

    }

    class PastEventsReducer extends PaginatedEventsReducer {

        PastEventsReducer() {
            super(StorageKeys.EVENTS_PAST,
                    PaginatedPastEventsActions.RELOAD,
                    PaginatedPastEventsActions.LOAD_MORE,
                    PaginatedPastEventsActions.DATA_LOADED,
                    PaginatedPastEventsActions.LOAD_FAILED);
        }

        public static PastEventsReducer create() {
            return new PastEventsReducer();
        }

    }

    abstract class IgnoredSuggestedEventsReducer implements l<j<String>> {

        public static IgnoredSuggestedEventsReducer create() {
            return new IgnoredSuggestedEventsReducerImpl();
        }

        j<String> initialState() {
            return g_2.a();
        }

        j<String> rehydrate(j<String> ignoredEvents, Persister persister) {
            final List<String> list = persister.load(StorageKeys.IGNORED_SUGGESTED_EVENTS);

            if (list != null) {
                return g_2.a(list);
            } else
                return ignoredEvents;
        }

        j<String> ignoreEvent(j<String> ignoredEvents, Event ignoredEvent) {
            for (String ev : ignoredEvents) {
                if (ev.equals(ignoredEvent.id())) {
                    return ignoredEvents;
                }
            }

            return ignoredEvents.a(ignoredEvent.id());
        }

        j<String> clear(j<String> ignoredEvents, Persister persister) {
            return initialState();
        }
    }

    abstract class UserEventsReducer implements l<com.github.a.a.a.n<String>> {

        public static UserEventsReducer create() {
            return new UserEventsReducerImpl();
        }

        com.github.a.a.a.n<String> initialState() {
            return o.a();
        }

        n<String> rehydrate(n<String> userEvents, Persister persister) {
            Set userEventsIds = persister.load(StorageKeys.USER_EVENTS);

            if (userEventsIds != null) {
                return o.a(userEventsIds);
            } else
                return userEvents;
        }

        n<String> add(n<String> userEvents, String userEventId) {
            return userEvents.c(userEventId);
        }

        n<String> removeAll(n<String> userEvents, Persister persister) {
            return initialState();
        }
    }

    abstract class ViewStateReducer implements l<ViewState> {

        public static ViewStateReducer create() {
            return new ViewStateReducerImpl();
        }

        public ViewState initial() {
            return ViewState.create(false, true);
        }

        public ViewState edit(ViewState viewState, boolean edit) {
            return viewState.toBuilder()
                    .editState(edit)
                    .build();
        }

        public ViewState empty(ViewState viewState, boolean empty) {
            return viewState.toBuilder()
                    .empty(empty)
                    .build();
        }

    }

    @AutoValue
    abstract class ViewState {
        public abstract boolean editState();
        public abstract boolean empty();

        public abstract Builder toBuilder();

        @AutoValue.Builder
        public abstract static class Builder {
            public abstract Builder editState(boolean editState);
            public abstract Builder empty(boolean empty);

            public abstract ViewState build();
        }

        public static Builder builder() {
            return new AutoValue_Events_ViewState.Builder();
        }

        public static ViewState create(boolean edit, boolean empty) {
            return builder()
                    .editState(edit)
                    .empty(empty)
                    .build();
        }
    }
    // ===================== EPICS ==============================================================

    abstract class ProtoEventsEpics extends PaginatedData.ProtoEpic<StreamResponse<Event>, PaginatedEventsState> {

        private final StorageKey<PaginatedEventsCache> persisterKey;
        private final RpcApi rpcApi;

        private final String loadedAction;

        ProtoEventsEpics(PaginatedData.PaginatedDataAction<StreamResponse<Event>> actions,
                         StorageKey<PaginatedEventsCache> persisterKey,
                         String reload,
                         String loadMore,
                         String loaded,
                         RpcApi rpcApi) {
            super(actions, reload, loadMore);

            this.persisterKey = persisterKey;

            this.rpcApi = rpcApi;
            this.loadedAction = loaded;
        }

        abstract EventsFetchConfig getInitialFetchConfig();

        @Override
        j_2<StreamResponse<Event>> reload(PaginatedEventsState state) {
            return rpcApi.eventsInitialFetch(getInitialFetchConfig());
        }

        @Override
        j_2<StreamResponse<Event>> loadMore(PaginatedEventsState state) {
            return rpcApi.eventsFetchPage(state.cursor()).c(response -> {
                final LinkedList<Event> events = new LinkedList<Event>(state.events().a());
                events.addAll(response.items());

                return StreamResponse.create(events, response.cursor(), response.hasNext(), response.totalCount());
            });
        }

        f_2<Object> saveEpic(f_2<a_2> actions,
                             Persister persister) {
            return actions
                    .f(e_2.a(loadedAction))
                    .b(5, TimeUnit.SECONDS, rx.g.a_2.c())
                    .c(actionParams -> {
                        final StreamResponse<Event> response = actionParams.a(0);

                        final PaginatedEventsCache cache = PaginatedEventsCache.create(
                                response.items(), response.cursor(), response.hasNext());

                        persister.save(persisterKey, cache);
                    })
                    .o(ignore -> f_2.c());
        }

        f_2<Object> clearEvents(f_2<a_2> actions, Persister persister) {
            return actions
                    .f(e_2.a("META_ACTION_CLEAR"))
                    .o(action -> {
                        persister.save(persisterKey, null);
                        return f_2.c();
                    });
        }
    }

    class UpcomingEventsEpics {

        ProtoEventsEpics upcomingProtoEpic(@ForApplication RpcApi api) {
            return new ProtoEventsEpics(upcomingEventsActions,
                    StorageKeys.EVENTS_UPCOMING,
                    PaginatedUpcomingEventsActions.RELOAD,
                    PaginatedUpcomingEventsActions.LOAD_MORE,
                    PaginatedUpcomingEventsActions.DATA_LOADED,
                    api) {
                @Override
                EventsFetchConfig getInitialFetchConfig() {
                    return EventsFetchConfig.joinedUpcomingSuggested();
                }
            };
        }

        GlobalAppEpic reloadUpcoming(ProtoEventsEpics upcomingEpics) {
            return (actions, store) -> upcomingEpics.reloadEpic(actions, com.f.a.f_2.a(store, state -> state.events().upcomingEvents()));
        }

        GlobalAppEpic loadMoreUpcoming(ProtoEventsEpics upcomingEpics) {
            return (actions, store) -> upcomingEpics.loadMoreEpic(actions, com.f.a.f_2.a(store, state -> state.events().upcomingEvents()));
        }

        GlobalAppEpic saveLoadedEvents(ProtoEventsEpics upcomingEpics, @ForApplication Persister persister) {
            return (actions, store) -> upcomingEpics.saveEpic(actions, persister);
        }

        GlobalAppEpic clearEvents(ProtoEventsEpics upcomingProtoEpic, @ForApplication Persister persister) {
            return (actions, store) -> upcomingProtoEpic.clearEvents(actions, persister);
        }
    }

    class PastEventsEpics {

        ProtoEventsEpics pastProtoEpic(@ForApplication RpcApi api) {
            return new ProtoEventsEpics(pastEventsActions,
                    StorageKeys.EVENTS_PAST,
                    PaginatedPastEventsActions.RELOAD,
                    PaginatedPastEventsActions.LOAD_MORE,
                    PaginatedPastEventsActions.DATA_LOADED,
                    api) {
                @Override
                EventsFetchConfig getInitialFetchConfig() {
                    return EventsFetchConfig.joinedPast();
                }
            };
        }

        GlobalAppEpic reloadUpcoming(ProtoEventsEpics pastEpics) {
            return (actions, store) -> pastEpics.reloadEpic(actions, com.f.a.f_2.a(store, state -> state.events().pastEvents()));
        }

        GlobalAppEpic loadMoreUpcoming(ProtoEventsEpics pastEpics) {
            return (actions, store) -> pastEpics.loadMoreEpic(actions, com.f.a.f_2.a(store, state -> state.events().pastEvents()));
        }

        GlobalAppEpic saveLoadedEvents(ProtoEventsEpics pastEpics, @ForApplication Persister persister) {
            return (actions, store) -> pastEpics.saveEpic(actions, persister);
        }

        GlobalAppEpic clearEvents(ProtoEventsEpics pastProtoEpic, @ForApplication Persister persister) {
            return (actions, store) -> pastProtoEpic.clearEvents(actions, persister);
        }
    }

    class EventsEpics {

        GlobalAppEpic loadEvents(@ForApplication RpcApi eventsApi) {
            return (actions, store) -> actions
                    .f(e_2.a(EventsActions.LOAD))
                    .o(action -> eventsApi.eventsPersonalized()
                            .c(response -> localEventsActions.dataLoaded(
                                    response.items,
                                    response.hasHidden,
                                    response.featuredOrder
                            ))
                            .d(error -> localEventsActions.dataLoadFailed())
                            .b()
                    );
        }

        GlobalAppEpic saveEvents(@ForApplication Persister persister) {
            return (actions, store) -> actions
                    .f(e_2.a(EventsActions.EVENTS_LOADED))
                    .b(5, TimeUnit.SECONDS, rx.g.a_2.c())
                    .c(actionParams -> {
                        final List<Event> events = actionParams.a(0);
                        final boolean hasHidden = ((boolean) actionParams.a(1));
                        final List<String> featuredOrder = actionParams.a(2);
                        final Cache cache = Cache.create(events, featuredOrder, hasHidden);
                        persister.save(StorageKeys.EVENTS, cache);
                    })
                    .o(ignore -> f_2.c());
        }

        GlobalAppEpic clearEvents(@ForApplication Persister persister) {
            return (actions, store) -> actions
                    .f(e_2.a("META_ACTION_CLEAR"))
                    .o(action -> {
                        persister.save(StorageKeys.EVENTS, null);
                        return f_2.c();
                    });
        }

    }

    class SuggestedEventsEpics {

        GlobalAppEpic saveIgnoredEvents(@ForApplication Persister persister) {
            return (actions, store) -> com.f.a.c.a_2.a(com.f.a.f_2.a(store, state -> state.events().ignoredEvents()))
                    .i()
                    .b(5, TimeUnit.SECONDS, rx.g.a_2.c())
                    .c(ignoredEvents -> {
                        persister.save(StorageKeys.IGNORED_SUGGESTED_EVENTS, ignoredEvents.a());
                    })
                    .o(ignored -> f_2.c());
        }

        GlobalAppEpic clearEvents(@ForApplication Persister persister) {
            return (actions, store) -> actions
                    .f(e_2.a("META_ACTION_CLEAR"))
                    .o(action -> {
                        persister.save(StorageKeys.IGNORED_SUGGESTED_EVENTS, null);
                        return f_2.c();
                    });
        }

    }

    class UserEventsEpics {

        GlobalAppEpic saveUserEvents(@ForApplication Persister persister) {
            return (actions, store) -> com.f.a.c.a_2.a(com.f.a.f_2.a(store, state -> state.events().userEvents()))
                    .b(5, TimeUnit.SECONDS, rx.g.a_2.c())
                    .c(userEvents -> {
                        persister.save(StorageKeys.USER_EVENTS, userEvents.c());
                    })
                    .o(ignored -> f_2.c());
        }
    }

    // ================================ ACTIONS ===============================================

    PaginatedUpcomingEventsActions upcomingEventsActions = new PaginatedUpcomingEventsActions();
    PaginatedPastEventsActions pastEventsActions = new PaginatedPastEventsActions();

    EventsActions localEventsActions = b_2.a(EventsActions.class);
    SuggestedEventsActions suggestedEventsActions = b_2.a(SuggestedEventsActions.class);
    ViewStateActions viewStateActions = b_2.a(ViewStateActions.class);
}
