/*
 * Exposes the events slice of a store held behind a cursor and a dispatcher. Commands such as
 * reload, load-more, edit and ignore only dispatch actions, snapshot getters read the cursor's
 * current state, and the update methods turn the cursor into Observables. The list-update methods
 * also start a first load: if the slice is empty and not already loading when the method is
 * called, they dispatch a load before returning the stream. Checkout is the only path that calls
 * the RPC API directly; it then reports to KeenHelper and reloads every list.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.PaginatedData;
import com.brivivel.android.app.data.reductor.meta.EventsState;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventsFetchConfig;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.rx.RxStore;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Completable;
import rx.Single;
import rx.internal.util.UtilityFunctions;

public class EventsProvider {

    private final RpcApi rpcApi;
    private final KeenHelper keenHelper;
    private final Dispatcher dispatcher;

    /**
     * Holds the whole events state; narrower cursors for the upcoming and past slices are derived
     * from it with Cursors.map.
     */
    private final Cursor<EventsState> eventsStateCursor;

    public EventsProvider(RpcApi rpcApi, KeenHelper keenHelper,
                          Dispatcher dispatcher,
                          Cursor<EventsState> eventsStateCursor) {
        this.rpcApi = rpcApi;
        this.keenHelper = keenHelper;
        this.dispatcher = dispatcher;

        this.eventsStateCursor = eventsStateCursor;
    }

    public void eventsEdit() {
        dispatcher.dispatch(Events.viewStateActions.editState(true));
    }

    public void eventsEditCancel() {
        dispatcher.dispatch(Events.viewStateActions.editState(false));
    }

    /**
     * Maps every state emission to the edit flag; repeated equal values are not filtered out here.
     */
    public Observable<Boolean> eventsEditStateUpdates() {
        return RxStore.asObservable(eventsStateCursor)
                .map(s -> s.viewState().editState());
    }

    public void reloadLocal() {
        dispatcher.dispatch(Events.localEventsActions.load());
    }

    /**
     * Skips the dispatch while a reload is already in progress, so two quick refresh requests
     * produce one reload action.
     */
    private void reload(Events.PaginatedEventsState eventsState, PaginatedData.PaginatedDataAction dataAction) {
        if (!eventsState.isReloading()) {
            dispatcher.dispatch(dataAction.reload());
        }
    }

    public void reloadUpcoming() {
        Events.PaginatedEventsState upcoming = eventsStateCursor.getState().upcomingEvents();
        reload(upcoming, Events.upcomingEventsActions);
    }

    public void reloadPast() {
        Events.PaginatedEventsState past = eventsStateCursor.getState().pastEvents();
        reload(past, Events.pastEventsActions);
    }

    /**
     * Dispatches three independent actions; the local load is always sent, while the upcoming and
     * past reloads are dropped if already in progress.
     */
    public void reloadAll() {
        reloadLocal();
        reloadUpcoming();
        reloadPast();
    }

    /**
     * Guards on isLoading rather than isReloading, so a load-more can still be dispatched during a
     * reload.
     */
    private void loadMore(Events.PaginatedEventsState eventsState, PaginatedData.PaginatedDataAction dataAction) {
        if (!eventsState.isLoading()) {
            dispatcher.dispatch(dataAction.loadMore());
        }
    }

    public void loadMoreUpcoming() {
        Events.PaginatedEventsState upcomingEvents = eventsStateCursor.getState().upcomingEvents();
        loadMore(upcomingEvents, Events.upcomingEventsActions);
    }

    public void loadMorePast() {
        Events.PaginatedEventsState pastEvents = eventsStateCursor.getState().pastEvents();
        loadMore(pastEvents, Events.pastEventsActions);
    }

    public EventsState getCurrentState() {
        return eventsStateCursor.getState();
    }

    public Observable<EventsState> getEventsStateUpdates() {
        return RxStore.asObservable(eventsStateCursor);
    }

    /**
     * The cursor parameter shadows the field and is already narrowed to one paginated slice. The
     * reload check runs once, when this method is called, not on each subscription. For example,
     * an empty slice that is not reloading gets one reload action, and the stream then emits its
     * list on each state change.
     */
    private Observable<List<Event>> getPaginatedEventsUpdates(Cursor<Events.PaginatedEventsState> eventsStateCursor,
                                                              Events.PaginatedEventsActions actions) {

        Events.PaginatedEventsState state = eventsStateCursor.getState();
        if (state.isEmpty() && !state.isReloading()) {
            dispatcher.dispatch(actions.reload());
        }
        return RxStore.asObservable(eventsStateCursor)
                .map(state1 -> state1.events().asList());
    }

    public Observable<List<Event>> getUpcomingEventsUpdates() {
        return getPaginatedEventsUpdates(com.yheriatovych.reductor.Cursors.map(eventsStateCursor, EventsState::upcomingEvents),
                Events.upcomingEventsActions);
    }

    /**
     * Drops suggested events that were not checked in and whose id is in the ignored list.
     */
    public Observable.Transformer<List<Event>, List<Event>> getIgnoredEventsFilter() {
        // combineLatest re-runs the filter whenever either the event list or the ignored ids
        // change, but only after both have emitted once. Each pair builds an inner Observable of
        // the filtered list, and flatMap with identity flattens it back into plain lists. For
        // example, suggested event A (not checked in) and suggested event B (checked in), with
        // ignored ids [A, B], give [B].
        return source ->
                Observable.combineLatest(source, getIgnoredEventsUpdates(), (eventsList, ignored) ->
                        Observable.from(eventsList)
                                .filter(event -> {
                                    // Only suggested events that are not checked in can be
                                    // dropped, the same condition eventIgnore uses before
                                    // dispatching.
                                    if (event.suggested() && !event.checkedIn()) {
                                        // Linear scan of the ignored ids for each event.
                                        for (String ignoredId : ignored) {
                                            if (ignoredId.equals(event.id())) return false;
                                        }
                                    }
                                    return true;
                                })
                                .toList()
                )
                        .flatMap(UtilityFunctions.identity());
    }

    public Observable<List<Event>> getPastEventsUpdates() {
        return getPaginatedEventsUpdates(com.yheriatovych.reductor.Cursors.map(eventsStateCursor, EventsState::pastEvents),
                Events.pastEventsActions);
    }

    /**
     * Same lazy first load as the paginated lists, but keyed on the local list's own loading flag
     * and driven by the full state stream.
     */
    public Observable<List<Event>> getLocalEventsUpdates() {
        Events.LocalEventsState localEventsState = eventsStateCursor.getState().yourEvents();
        if (localEventsState.events().isEmpty() && !localEventsState.loading()) {
            dispatcher.dispatch(Events.localEventsActions.load());
        }
        return getEventsStateUpdates().map(state -> state.yourEvents().events().asList());
    }

    public Observable<List<String>> getIgnoredEventsUpdates() {
        Observable<EventsState> stateObservable = getEventsStateUpdates();
        return stateObservable.map(state -> state.ignoredEvents().asList());
    }

    public List<String> getIgnoredEvents() {
        return eventsStateCursor.getState().ignoredEvents().asList();
    }

    public Set<String> getUserEvents() {
        return eventsStateCursor.getState().userEvents().asSet();
    }

    public List<Event> getLocalEvents() {
        return eventsStateCursor.getState().yourEvents().events().asList();
    }

    /**
     * Other events are ignored silently, so this call never dispatches for checked-in or
     * non-suggested events.
     */
    public void eventIgnore(Event event) {
        if (event.suggested() && !event.checkedIn()) {
            dispatcher.dispatch(Events.suggestedEventsActions.ignoreSuggestedEvent(event));
        }
    }

    public Completable eventCheckout(Event event) {
        // The analytics report and the reload run only after a successful checkout.
        // onErrorComplete swallows failures, so callers see completion whether or not the RPC
        // succeeded.
        return rpcApi.checkoutEvent(event.id())
                .doOnCompleted(() -> {
                    keenHelper.reportCheckout(event.id());
                    reloadAll();
                })
                .onErrorComplete();
    }

    /** First page of the application's events matching {@code query}. */
    public Single<StreamResponse<Event>> searchEvents(String query) {
        return rpcApi.eventsInitialFetch(EventsFetchConfig.search(query));
    }

    /** Next page of an events search, from the cursor of the previous page. */
    public Single<StreamResponse<Event>> fetchEventsPage(String cursor) {
        return rpcApi.eventsFetchPage(cursor);
    }

}
