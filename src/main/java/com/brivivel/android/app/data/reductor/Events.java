/*
 * Holds the event-related store logic in one interface: immutable state models and JSON caches,
 * action creators, reducers that turn actions into new state, and Rx epics that run network
 * fetches and persistence as side effects. A fetch starts when an epic sees a load or reload
 * action. The epic calls RpcApi and dispatches a loaded or failed action, which the matching
 * reducer folds into state. Save epics watch loaded actions or store slices, wait for a five
 * second lull, and write a cache through Persister; on the rehydrate meta action the reducers read
 * those caches back. Upcoming and past events share one paginated reducer and epic base, kept
 * apart only by their action type strings and storage keys.
 */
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
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.observable.Epics;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.andrewoma.dexx.collection.IndexedLists;
import com.github.andrewoma.dexx.collection.IndexedLists;
import com.github.andrewoma.dexx.collection.Sets;
import com.github.andrewoma.dexx.collection.Sets;
import com.google.auto.value.AutoValue;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;

/**
 * Acts only as a namespace: every nested type is implicitly static, and the fields at the end are
 * implicitly public static final constants shared by every caller.
 */
public interface Events {

    // =============== MODELS ==============================================================

    @AutoValue
    abstract class Cache {
        /**
         * Persisted form of LocalEventsState, written by EventsEpics.saveEvents and read in
         * LocalEventsReducer.rehydrate. It keeps plain java.util lists, which the reducer copies
         * into immutable dexx lists on restore. It has no loading flag, so a restored state never
         * comes back mid-load.
         */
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

    /**
     * In-memory state of the personalized event list. loading is true between a LOAD action and
     * its EVENTS_LOADED or EVENTS_LOAD_FAILED result; featuredOrder is stored beside events and is
     * never derived from it here.
     */
    @AutoValue
    abstract class LocalEventsState {
        public abstract com.github.andrewoma.dexx.collection.List<Event> events();
        public abstract com.github.andrewoma.dexx.collection.List<String> featuredOrder();
        public abstract boolean hasHidden();
        public abstract boolean loading();

        /**
         * Reducers change one field by copying through toBuilder, so each action produces a new
         * value and earlier states stay intact.
         */
        public abstract Builder toBuilder();

        @AutoValue.Builder
        public abstract static class Builder {
            public abstract LocalEventsState build();
            public abstract Builder events(com.github.andrewoma.dexx.collection.List<Event> events);
            public abstract Builder featuredOrder(com.github.andrewoma.dexx.collection.List<String> featuredOrder);
            public abstract Builder hasHidden(boolean hasHidden);
            public abstract Builder loading(boolean loading);
        }

        public static Builder builder() {
            return new AutoValue_Events_LocalEventsState.Builder();
        }

        /**
         * Starting state before any load or rehydrate: both lists are empty and both flags are
         * false.
         */
        public static LocalEventsState empty() {
            return builder()
                    .events(IndexedLists.of())
                    .featuredOrder(IndexedLists.of())
                    .hasHidden(false)
                    .loading(false)
                    .build();
        }
    }

    /**
     * Persisted snapshot of one paginated list, written by ProtoEventsEpics.saveEpic after a
     * loaded action. It holds the full accumulated list, not just the last page, because loadMore
     * responses already contain the earlier events.
     */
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

    /**
     * State of one paginated list, either upcoming or past. cursor is the server position passed
     * to eventsFetchPage for the next page, and hasNext says whether a further page exists;
     * isLoading and isReloading come from PaginatedData.State and are set only through the
     * builder.
     */
    @AutoValue
    abstract class PaginatedEventsState implements PaginatedData.State {

        public abstract com.github.andrewoma.dexx.collection.List<Event> events();

        public abstract String cursor();
        public abstract boolean hasNext();

        @Override
        public abstract Builder toBuilder();

        /**
         * Implements PaginatedData.State.Builder so the shared PaginatedDataReducer can set the
         * loading flags without knowing the event fields.
         */
        @AutoValue.Builder
        abstract static class Builder implements PaginatedData.State.Builder {
            public abstract Builder events(com.github.andrewoma.dexx.collection.List<Event> events);

            public abstract Builder cursor(String cursor);
            public abstract Builder hasNext(boolean hasNext);

            @Override
            public abstract Builder isLoading(boolean isLoading);

            @Override
            public abstract Builder isReloading(boolean isReloading);

            abstract PaginatedEventsState build();
        }

        /**
         * Presets both loading flags to false and hasNext to true; events and cursor have no
         * preset here and are left to each caller.
         */
        public static Builder builder() {
            return new AutoValue_Events_PaginatedEventsState.Builder()
                    .isLoading(false)
                    .isReloading(false)
                    .hasNext(true);
        }

        /**
         * Repeats the builder() defaults explicitly and adds an empty event list and an empty
         * cursor string.
         */
        public static PaginatedEventsState empty() {
            return builder()
                    .isReloading(false)
                    .isLoading(false)
                    .hasNext(true)
                    .events(IndexedLists.of())
                    .cursor("")
                    .build();
        }

        /**
         * Looks only at events, so a state that is still loading, or has hasNext true but no items
         * yet, counts as empty.
         */
        public boolean isEmpty() {
            return events().isEmpty();
        }
    }

    /**
     * Action creators for the personalized list. Actions.from at the bottom turns this interface
     * into an implementation whose methods build Actions of the annotated type, carrying the
     * arguments as values.
     */
    @com.yheriatovych.reductor.annotations.ActionCreator
    interface EventsActions {

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(LOAD)
        Action load();

        /**
         * EventsEpics.saveEvents reads these arguments back as values 0, 1 and 2 in this parameter
         * order, so reordering the parameters would break the cache write.
         */
        @com.yheriatovych.reductor.annotations.ActionCreator.Action(EVENTS_LOADED)
        Action dataLoaded(List<Event> events, boolean hasHidden, List<String> featuredOrder);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(LOAD_FAILED)
        Action dataLoadFailed();

        /**
         * Type strings must stay unique across the whole store, because reducers and epics match
         * actions purely by string equality.
         */
        String LOAD = "EVENTS_LOAD";
        String EVENTS_LOADED = "EVENTS_LOADED";
        String LOAD_FAILED = "EVENTS_LOAD_FAILED";

    }

    /**
     * Screen flags for the event view, folded into ViewState by ViewStateReducer.edit and empty.
     */
    @com.yheriatovych.reductor.annotations.ActionCreator
    interface ViewStateActions {
        @com.yheriatovych.reductor.annotations.ActionCreator.Action(EDIT)
        Action editState(boolean edit);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(EMPTY)
        Action emptyState(boolean empty);

        String EDIT = "EVENTS_VIEW_STATE_EDIT";
        String EMPTY = "EVENTS_VIEW_STATE_EMPTY";
    }

    /**
     * Ignoring passes the whole Event, but IgnoredSuggestedEventsReducer keeps only its id.
     */
    @com.yheriatovych.reductor.annotations.ActionCreator
    interface SuggestedEventsActions {
        @com.yheriatovych.reductor.annotations.ActionCreator.Action(IGNORE)
        Action ignoreSuggestedEvent(Event event);

        String IGNORE = "SUGGESTED_EVENTS_IGNORE";
    }

    /**
     * add carries a bare event id, which UserEventsReducer inserts into a set.
     */
    @com.yheriatovych.reductor.annotations.ActionCreator
    interface UserEventsActions {
        @com.yheriatovych.reductor.annotations.ActionCreator.Action(ADD_EVENTS)
        Action add(String eventId);

        String ADD_EVENTS = "USER_EVENTS_ADD";
    }

    /**
     * Binds the shared paginated action logic to upcoming-only type strings. The same strings are
     * passed to UpcomingEventsReducer and to the upcoming epics, so all three must agree.
     */
    class PaginatedUpcomingEventsActions extends PaginatedEventsActions {

        static final String RELOAD = "UPCOMING_PAGINATED_EVENTS_RELOAD";
        static final String LOAD_MORE = "UPCOMING_PAGINATED_EVENTS_LOAD_MORE";
        static final String DATA_LOADED = "UPCOMING_PAGINATED_EVENTS_LOADED";
        static final String LOAD_FAILED = "UPCOMING_PAGINATED_EVENTS_LOAD_FAILED";

        PaginatedUpcomingEventsActions() {
            super(RELOAD, LOAD_MORE, DATA_LOADED, LOAD_FAILED);
        }

    }

    /**
     * Past counterpart; its distinct type strings keep past reload and load-more actions from
     * touching the upcoming list.
     */
    class PaginatedPastEventsActions extends PaginatedEventsActions {

        static final String RELOAD = "PAST_PAGINATED_EVENTS_RELOAD";
        static final String LOAD_MORE = "PAST_PAGINATED_EVENTS_LOAD_MORE";
        static final String DATA_LOADED = "PAST_PAGINATED_EVENTS_LOADED";
        static final String LOAD_FAILED = "PAST_PAGINATED_EVENTS_LOAD_FAILED";

        PaginatedPastEventsActions() {
            super(RELOAD, LOAD_MORE, DATA_LOADED, LOAD_FAILED);
        }
    }

    /**
     * Creates actions for one paginated list from the four type strings supplied by the subclass.
     * Each action carries at most one value, at index 0, which PaginatedEventsReducer.reduce reads
     * back.
     */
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
        public Action reload() {
            return Action.create(RELOAD);
        }

        @Override
        public Action loadMore() {
            return Action.create(LOAD_MORE);
        }

        @Override
        public Action dataLoaded(StreamResponse<Event> response) {
            // The response, already merged with earlier pages by ProtoEventsEpics.loadMore,
            // travels as value 0.
            return Action.create(LOADED, response);
        }

        @Override
        public Action dataLoadingFailed(Throwable error) {
            // The error travels with the action, yet PaginatedEventsReducer.loadFailed does not
            // read it; only the loading state changes.
            return Action.create(LOAD_FAILED, error);
        }
    }

    // ====================== REDUCERS ===========================================================

    abstract class LocalEventsReducer implements Reducer<LocalEventsState> {
        /**
         * The abstract class supplies the per-action handlers; create hands out the
         * LocalEventsReducerImpl subclass.
         */
        public static LocalEventsReducer create() {
            return new LocalEventsReducerImpl();
        }

        static LocalEventsState initialState() {
            return LocalEventsState.empty();
        }

        /**
         * Restores state from the Cache under StorageKeys.EVENTS. A found cache replaces the whole
         * state, with loading forced to false; a null result means nothing is stored, and the
         * current state is returned untouched.
         */
        LocalEventsState rehydrate(LocalEventsState localEvents,
                                   Persister persister) {
            final Cache cache = persister.load(StorageKeys.EVENTS);

            if (cache != null) {
                return LocalEventsState.builder()
                        .events(IndexedLists.copyOf(cache.events()))
                        .featuredOrder(IndexedLists.copyOf(cache.featuredOrder()))
                        .hasHidden(cache.hasHidden())
                        .loading(false)
                        .build();
            } else {
                return localEvents;
            }
        }

        /**
         * Marks a fetch in progress but keeps the old lists, so the previous events stay available
         * until the result arrives.
         */
        LocalEventsState load(LocalEventsState localEvents) {
            return localEvents.toBuilder().loading(true).build();
        }

        /**
         * Replaces both lists wholesale with copies of the response, merging nothing with earlier
         * events. Example: with 12 events held and a response of 8, the new state holds exactly
         * those 8.
         */
        LocalEventsState dataLoaded(LocalEventsState localEvents,
                                    List<Event> events,
                                    boolean hasHidden,
                                    List<String> featuredOrder) {
            return localEvents.toBuilder()
                    .events(IndexedLists.copyOf(events))
                    .hasHidden(hasHidden)
                    .featuredOrder(IndexedLists.copyOf(featuredOrder))
                    .loading(false)
                    .build();
        }

        /**
         * On failure the old events and featuredOrder stay; only loading goes back to false.
         */
        LocalEventsState dataLoadFailed(LocalEventsState localEvents) {
            return localEvents.toBuilder().loading(false).build();
        }

        /**
         * Ignores both the current state and the persister and returns a fresh empty state; the
         * stored cache is erased separately by EventsEpics.clearEvents.
         */
        LocalEventsState clear(LocalEventsState localEvents,
                               Persister persister) {
            return initialState();
        }
    }

    /**
     * Shared reducer for one paginated list. It is parameterized by its storage key and four
     * action types, so one implementation serves both upcoming and past events.
     */
    abstract class PaginatedEventsReducer implements Reducer<PaginatedEventsState> {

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

        /**
         * Anonymous empty subclass of the shared PaginatedDataReducer. Its reload, loadMore and
         * loaded methods return builders that the event-specific methods below finish and build.
         */
        private final PaginatedData.PaginatedDataReducer<PaginatedEventsState.Builder, PaginatedEventsState> paginatedDataReducer = new PaginatedData.PaginatedDataReducer<PaginatedEventsState.Builder, PaginatedEventsState>() {};

        /**
         * Used when the store hands in null and on META_ACTION_CLEAR; it takes the builder()
         * defaults and sets only an empty event list.
         */
        static PaginatedEventsState initialState() {
            return PaginatedEventsState.builder()
                    .events(IndexedLists.of())
                    .isLoading(false)
                    .isReloading(false)
                    .build();
        }

        /**
         * Dispatches by comparing action.type against the two meta types first and then against
         * the four types given to the constructor; any other action returns the same state object
         * unchanged. Example: in UpcomingEventsReducer, PAST_PAGINATED_EVENTS_LOADED matches no
         * branch, so the upcoming state is returned as is.
         */
        @Override
        public PaginatedEventsState reduce(PaginatedEventsState oldState, Action action) {
            PaginatedEventsState newState = oldState == null? initialState():oldState;

            if ("META_ACTION_REHYDRATE".equals(action.type)) {
                // The rehydrate meta action carries the Persister as value 0.
                newState = rehydrate(newState, action.getValue(0));
            } else if ("META_ACTION_CLEAR".equals(action.type)) {
                newState = initialState();
            } else if (reload.equals(action.type)) {
                newState = reload(newState);
            } else if (loadMore.equals(action.type)) {
                newState = loadMore(newState);
            } else if (loaded.equals(action.type)) {
                // Value 0 is the StreamResponse<Event> placed there by
                // PaginatedEventsActions.dataLoaded.
                newState = loaded(newState, action.getValue(0));
            } else if (loadFailed.equals(action.type)) {
                newState = loadFailed(newState);
            }

            return newState;
        }

        /**
         * Restores events and cursor from the cache under this reducer's key. hasNext is not read
         * from the cache: it comes from the builder() default of true, and both loading flags
         * start false.
         */
        PaginatedEventsState rehydrate(PaginatedEventsState paginatedEvents,
                                       Persister persister) {
            final PaginatedEventsCache cache = persister.load(persisterKey);

            if (cache != null) {
                return PaginatedEventsState.builder()
                        .events(IndexedLists.copyOf(cache.events()))
                        .cursor(cache.cursor())
                        .build();
            } else {
                return paginatedEvents;
            }
        }

        /**
         * Delegates entirely to paginatedDataReducer.reload and builds the builder it returns,
         * adding no event fields.
         */
        PaginatedEventsState reload(PaginatedEventsState paginatedEvents) {
            return paginatedDataReducer.reload(paginatedEvents).build();
        }

        PaginatedEventsState loadMore(PaginatedEventsState paginatedEvents) {
            return paginatedDataReducer.loadMore(paginatedEvents).build();
        }

        /**
         * Replaces events rather than appending, because a load-more response already holds the
         * earlier events. Example: with 20 events held and a next page of 10,
         * ProtoEventsEpics.loadMore builds a list of 30, and this method stores those 30 with the
         * new page's cursor and hasNext.
         */
        PaginatedEventsState loaded(PaginatedEventsState paginatedEvents, StreamResponse<Event> response) {
            return paginatedDataReducer.loaded(paginatedEvents)
                    .events(IndexedLists.copyOf(response.items()))
                    .cursor(response.cursor())
                    .hasNext(response.hasNext())
                    .build();
        }

        /**
         * Reuses the success transition from paginatedDataReducer for the flags and sets no event
         * fields, so this method changes neither the list nor the cursor.
         */
        PaginatedEventsState loadFailed(PaginatedEventsState paginatedEvents) {
            return paginatedDataReducer.loaded(paginatedEvents).build();
        }

    }

    /**
     * Binds the paginated reducer to the upcoming cache key and the upcoming action types.
     */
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

    /**
     * Binds the paginated reducer to the past cache key and the past action types.
     */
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

    /**
     * Holds the ids of suggested events the user dismissed, in the order they were ignored.
     */
    abstract class IgnoredSuggestedEventsReducer implements Reducer<com.github.andrewoma.dexx.collection.List<String>> {

        public static IgnoredSuggestedEventsReducer create() {
            return new IgnoredSuggestedEventsReducerImpl();
        }

        com.github.andrewoma.dexx.collection.List<String> initialState() {
            return IndexedLists.of();
        }

        /**
         * A stored list replaces the current one; when nothing is stored, the current list is
         * kept.
         */
        com.github.andrewoma.dexx.collection.List<String> rehydrate(com.github.andrewoma.dexx.collection.List<String> ignoredEvents, Persister persister) {
            final List<String> list = persister.load(StorageKeys.IGNORED_SUGGESTED_EVENTS);

            if (list != null) {
                return IndexedLists.copyOf(list);
            } else
                return ignoredEvents;
        }

        /**
         * The linear scan keeps ids unique, and a repeat returns the same list instance. Example:
         * with [a, b], ignoring an event whose id is b returns [a, b], while id c gives [a, b, c].
         */
        com.github.andrewoma.dexx.collection.List<String> ignoreEvent(com.github.andrewoma.dexx.collection.List<String> ignoredEvents, Event ignoredEvent) {
            for (String ev : ignoredEvents) {
                if (ev.equals(ignoredEvent.id())) {
                    return ignoredEvents;
                }
            }

            return ignoredEvents.append(ignoredEvent.id());
        }

        /**
         * Ignores its arguments and returns an empty list; the stored copy is erased by
         * SuggestedEventsEpics.clearEvents.
         */
        com.github.andrewoma.dexx.collection.List<String> clear(com.github.andrewoma.dexx.collection.List<String> ignoredEvents, Persister persister) {
            return initialState();
        }
    }

    /**
     * Set of event ids the user has added. Because it is a set, adding an id that is already
     * present leaves the contents unchanged.
     */
    abstract class UserEventsReducer implements Reducer<com.github.andrewoma.dexx.collection.Set<String>> {

        public static UserEventsReducer create() {
            return new UserEventsReducerImpl();
        }

        com.github.andrewoma.dexx.collection.Set<String> initialState() {
            return Sets.of();
        }

        com.github.andrewoma.dexx.collection.Set<String> rehydrate(com.github.andrewoma.dexx.collection.Set<String> userEvents, Persister persister) {
            // The load result is used as a raw Set and copied into an immutable dexx set; null
            // means nothing is stored, so the current set stays.
            Set userEventsIds = persister.load(StorageKeys.USER_EVENTS);

            if (userEventsIds != null) {
                return Sets.copyOf(userEventsIds);
            } else
                return userEvents;
        }

        /**
         * dexx sets are persistent, so add returns a new set and the previous state is not
         * modified.
         */
        com.github.andrewoma.dexx.collection.Set<String> add(com.github.andrewoma.dexx.collection.Set<String> userEvents, String userEventId) {
            return userEvents.add(userEventId);
        }

        /**
         * Returns an empty set whatever the input.
         */
        com.github.andrewoma.dexx.collection.Set<String> removeAll(com.github.andrewoma.dexx.collection.Set<String> userEvents, Persister persister) {
            return initialState();
        }
    }

    /**
     * Reducer for ViewState; the start state has editing off and empty on.
     */
    abstract class ViewStateReducer implements Reducer<ViewState> {

        public static ViewStateReducer create() {
            return new ViewStateReducerImpl();
        }

        public ViewState initial() {
            return ViewState.create(false, true);
        }

        /**
         * Each handler copies the current ViewState and changes one flag, leaving the other as it
         * was.
         */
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

    /**
     * Screen flags for the events view; the builder needs both values before build.
     */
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

        /**
         * Positional shortcut: the first argument is editState and the second is empty.
         */
        public static ViewState create(boolean edit, boolean empty) {
            return builder()
                    .editState(edit)
                    .empty(empty)
                    .build();
        }
    }
    // ===================== EPICS ==============================================================

    abstract class ProtoEventsEpics extends PaginatedData.ProtoEpic<StreamResponse<Event>, PaginatedEventsState> {

        /**
         * Key under which saveEpic writes this list's cache and clearEvents erases it.
         */
        private final StorageKey<PaginatedEventsCache> persisterKey;
        private final RpcApi rpcApi;

        /**
         * Type string that saveEpic waits for; the reload and loadMore types go to ProtoEpic
         * instead.
         */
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

        /**
         * Subclasses choose which events the first page holds; reload is the only caller here.
         */
        abstract EventsFetchConfig getInitialFetchConfig();

        /**
         * Ignores the current state: a reload always asks for the first page with the subclass's
         * fetch config.
         */
        @Override
        Single<StreamResponse<Event>> reload(PaginatedEventsState state) {
            return rpcApi.eventsInitialFetch(getInitialFetchConfig());
        }

        @Override
        Single<StreamResponse<Event>> loadMore(PaginatedEventsState state) {
            // Fetches the page after state.cursor and puts the events already in state ahead of
            // the new items, so the loaded action carries the whole list. Cursor, hasNext and
            // totalCount come from the new page. The state is captured when loadMore runs, so
            // events that reach the store while the request is in flight are not in the merged
            // list.
            return rpcApi.eventsFetchPage(state.cursor()).map(response -> {
                final LinkedList<Event> events = new LinkedList<Event>(state.events().asList());
                events.addAll(response.items());

                return StreamResponse.create(events, response.cursor(), response.hasNext(), response.totalCount());
            });
        }

        /**
         * Persists the latest loaded response. debounce on the computation scheduler waits for
         * five quiet seconds, so a burst of loaded actions leads to a single write of the last
         * one, made on a computation thread; switchMap to empty means this epic dispatches
         * nothing.
         */
        Observable<Object> saveEpic(Observable<Action> actions,
                             Persister persister) {
            return actions
                    .filter(Epics.ofType(loadedAction))
                    .debounce(5, TimeUnit.SECONDS, rx.schedulers.Schedulers.computation())
                    .doOnNext(actionParams -> {
                        final StreamResponse<Event> response = actionParams.getValue(0);

                        final PaginatedEventsCache cache = PaginatedEventsCache.create(
                                response.items(), response.cursor(), response.hasNext());

                        // The response already holds every loaded event, so the cache covers all
                        // pages and not only the last.
                        persister.save(persisterKey, cache);
                    })
                    .switchMap(ignore -> Observable.empty());
        }

        /**
         * On the clear meta action, writes null under this list's key and emits no action.
         */
        Observable<Object> clearEvents(Observable<Action> actions, Persister persister) {
            return actions
                    .filter(Epics.ofType("META_ACTION_CLEAR"))
                    .switchMap(action -> {
                        persister.save(persisterKey, null);
                        return Observable.empty();
                    });
        }
    }

    /**
     * Builds and wires the upcoming list's epics. Each GlobalAppEpic narrows the store to
     * state.events().upcomingEvents(), so ProtoEpic reads the paginated state it needs, such as
     * the cursor for loadMore.
     */
    class UpcomingEventsEpics {

        /**
         * The anonymous subclass fixes the upcoming key, the upcoming action types and the
         * joinedUpcomingSuggested initial fetch config.
         */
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
            return (actions, store) -> upcomingEpics.reloadEpic(actions, com.yheriatovych.reductor.Cursors.map(store, state -> state.events().upcomingEvents()));
        }

        GlobalAppEpic loadMoreUpcoming(ProtoEventsEpics upcomingEpics) {
            return (actions, store) -> upcomingEpics.loadMoreEpic(actions, com.yheriatovych.reductor.Cursors.map(store, state -> state.events().upcomingEvents()));
        }

        GlobalAppEpic saveLoadedEvents(ProtoEventsEpics upcomingEpics, @ForApplication Persister persister) {
            return (actions, store) -> upcomingEpics.saveEpic(actions, persister);
        }

        GlobalAppEpic clearEvents(ProtoEventsEpics upcomingProtoEpic, @ForApplication Persister persister) {
            return (actions, store) -> upcomingProtoEpic.clearEvents(actions, persister);
        }
    }

    /**
     * Builds and wires the past list's epics with the past key, past action types and joinedPast
     * config; reloadUpcoming and loadMoreUpcoming here read the state.events().pastEvents() slice.
     */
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
            return (actions, store) -> pastEpics.reloadEpic(actions, com.yheriatovych.reductor.Cursors.map(store, state -> state.events().pastEvents()));
        }

        GlobalAppEpic loadMoreUpcoming(ProtoEventsEpics pastEpics) {
            return (actions, store) -> pastEpics.loadMoreEpic(actions, com.yheriatovych.reductor.Cursors.map(store, state -> state.events().pastEvents()));
        }

        GlobalAppEpic saveLoadedEvents(ProtoEventsEpics pastEpics, @ForApplication Persister persister) {
            return (actions, store) -> pastEpics.saveEpic(actions, persister);
        }

        GlobalAppEpic clearEvents(ProtoEventsEpics pastProtoEpic, @ForApplication Persister persister) {
            return (actions, store) -> pastProtoEpic.clearEvents(actions, persister);
        }
    }

    /**
     * Epics for the personalized list: loadEvents performs the fetch, saveEvents persists its
     * result and clearEvents erases the stored copy.
     */
    class EventsEpics {

        /**
         * switchMap drops the reply of an earlier request when a new LOAD arrives, so only the
         * latest fetch is dispatched. onErrorReturn turns a failed call into EVENTS_LOAD_FAILED
         * inside the inner stream, so the outer stream keeps listening for later LOAD actions.
         */
        GlobalAppEpic loadEvents(@ForApplication RpcApi eventsApi) {
            return (actions, store) -> actions
                    .filter(Epics.ofType(EventsActions.LOAD))
                    .switchMap(action -> eventsApi.eventsPersonalized()
                            .map(response -> localEventsActions.dataLoaded(
                                    response.items,
                                    response.hasHidden,
                                    response.featuredOrder
                            ))
                            .onErrorReturn(error -> localEventsActions.dataLoadFailed())
                            .toObservable()
                    );
        }

        /**
         * Rebuilds a Cache from the loaded action's three values. It reads them by index in
         * dataLoaded's parameter order and passes them to Cache.create in that method's own order.
         * debounce keeps only the last load of any five second burst.
         */
        GlobalAppEpic saveEvents(@ForApplication Persister persister) {
            return (actions, store) -> actions
                    .filter(Epics.ofType(EventsActions.EVENTS_LOADED))
                    .debounce(5, TimeUnit.SECONDS, rx.schedulers.Schedulers.computation())
                    .doOnNext(actionParams -> {
                        final List<Event> events = actionParams.getValue(0);
                        final boolean hasHidden = ((boolean) actionParams.getValue(1));
                        final List<String> featuredOrder = actionParams.getValue(2);
                        final Cache cache = Cache.create(events, featuredOrder, hasHidden);
                        persister.save(StorageKeys.EVENTS, cache);
                    })
                    .switchMap(ignore -> Observable.empty());
        }

        /**
         * Writes null under StorageKeys.EVENTS on the clear meta action and emits nothing.
         */
        GlobalAppEpic clearEvents(@ForApplication Persister persister) {
            return (actions, store) -> actions
                    .filter(Epics.ofType("META_ACTION_CLEAR"))
                    .switchMap(action -> {
                        persister.save(StorageKeys.EVENTS, null);
                        return Observable.empty();
                    });
        }

    }

    /**
     * saveIgnoredEvents watches the store's ignoredEvents slice instead of actions, so a change
     * made by any action gets saved.
     */
    class SuggestedEventsEpics {

        /**
         * distinctUntilChanged drops consecutive equal lists, and debounce then waits for five
         * quiet seconds. The dexx list is turned into a java.util list before saving, the type
         * that rehydrate loads back.
         */
        GlobalAppEpic saveIgnoredEvents(@ForApplication Persister persister) {
            return (actions, store) -> com.yheriatovych.reductor.rx.RxStore.asObservable(com.yheriatovych.reductor.Cursors.map(store, state -> state.events().ignoredEvents()))
                    .distinctUntilChanged()
                    .debounce(5, TimeUnit.SECONDS, rx.schedulers.Schedulers.computation())
                    .doOnNext(ignoredEvents -> {
                        persister.save(StorageKeys.IGNORED_SUGGESTED_EVENTS, ignoredEvents.asList());
                    })
                    .switchMap(ignored -> Observable.empty());
        }

        GlobalAppEpic clearEvents(@ForApplication Persister persister) {
            return (actions, store) -> actions
                    .filter(Epics.ofType("META_ACTION_CLEAR"))
                    .switchMap(action -> {
                        persister.save(StorageKeys.IGNORED_SUGGESTED_EVENTS, null);
                        return Observable.empty();
                    });
        }

    }

    /**
     * Saves the userEvents slice as a java.util set five seconds after it stops changing; this
     * epic emits no action.
     */
    class UserEventsEpics {

        GlobalAppEpic saveUserEvents(@ForApplication Persister persister) {
            return (actions, store) -> com.yheriatovych.reductor.rx.RxStore.asObservable(com.yheriatovych.reductor.Cursors.map(store, state -> state.events().userEvents()))
                    .debounce(5, TimeUnit.SECONDS, rx.schedulers.Schedulers.computation())
                    .doOnNext(userEvents -> {
                        persister.save(StorageKeys.USER_EVENTS, userEvents.asSet());
                    })
                    .switchMap(ignored -> Observable.empty());
        }
    }

    // ================================ ACTIONS ===============================================

    PaginatedUpcomingEventsActions upcomingEventsActions = new PaginatedUpcomingEventsActions();
    /**
     * Passed to PastEventsEpics.pastProtoEpic, just as upcomingEventsActions goes to the upcoming
     * epic.
     */
    PaginatedPastEventsActions pastEventsActions = new PaginatedPastEventsActions();

    /**
     * Actions.from builds implementations whose methods create Actions of the annotated types;
     * these and the paginated instances above are constants shared by every epic and caller.
     */
    EventsActions localEventsActions = Actions.from(EventsActions.class);
    SuggestedEventsActions suggestedEventsActions = Actions.from(SuggestedEventsActions.class);
    ViewStateActions viewStateActions = Actions.from(ViewStateActions.class);
}
