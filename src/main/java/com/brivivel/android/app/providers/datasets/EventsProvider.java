package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.PaginatedData;
import com.brivivel.android.app.data.reductor.meta.EventsState;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.f.a.c.a_2;
import com.f.a.e_2;
import com.f.a.g_2;

import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.b_2;
import rx.internal.util.q;

public class EventsProvider {

    private final RpcApi rpcApi;
    private final KeenHelper keenHelper;
    private final g_2 dispatcher;

    private final e_2<EventsState> eventsStateCursor;

    public EventsProvider(RpcApi rpcApi, KeenHelper keenHelper,
                          g_2 dispatcher,
                          e_2<EventsState> eventsStateCursor) {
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

    public Observable<Boolean> eventsEditStateUpdates() {
        return a_2.a(eventsStateCursor)
                .k(s -> s.viewState().editState());
    }

    public void reloadLocal() {
        dispatcher.dispatch(Events.localEventsActions.load());
    }

    private void reload(Events.PaginatedEventsState eventsState, PaginatedData.PaginatedDataAction dataAction) {
        if (!eventsState.isReloading()) {
            dispatcher.dispatch(dataAction.reload());
        }
    }

    public void reloadUpcoming() {
        Events.PaginatedEventsState upcoming = eventsStateCursor.a().upcomingEvents();
        reload(upcoming, Events.upcomingEventsActions);
    }

    public void reloadPast() {
        Events.PaginatedEventsState past = eventsStateCursor.a().pastEvents();
        reload(past, Events.pastEventsActions);
    }

    public void reloadAll() {
        reloadLocal();
    }

    private void loadMore(Events.PaginatedEventsState eventsState, PaginatedData.PaginatedDataAction dataAction) {
        if (!eventsState.isLoading()) {
            dispatcher.dispatch(dataAction.loadMore());
        }
    }

    public void loadMoreUpcoming() {
        Events.PaginatedEventsState upcomingEvents = eventsStateCursor.a().upcomingEvents();
        loadMore(upcomingEvents, Events.upcomingEventsActions);
    }

    public void loadMorePast() {
        Events.PaginatedEventsState pastEvents = eventsStateCursor.a().pastEvents();
        loadMore(pastEvents, Events.pastEventsActions);
    }

    public EventsState getCurrentState() {
        return eventsStateCursor.a();
    }

    public Observable<EventsState> getEventsStateUpdates() {
        return a_2.a(eventsStateCursor);
    }

    private Observable<List<Event>> getPaginatedEventsUpdates(e_2<Events.PaginatedEventsState> eventsStateCursor,
                                                              Events.PaginatedEventsActions actions) {

        Events.PaginatedEventsState state = eventsStateCursor.a();
        if (state.isEmpty() && !state.isReloading()) {
            dispatcher.dispatch(actions.reload());
        }
        return a_2.a(eventsStateCursor)
                .k(state1 -> state1.events().a());
    }

    public Observable<List<Event>> getUpcomingEventsUpdates() {
        return getPaginatedEventsUpdates(com.f.a.f_2.a(eventsStateCursor, EventsState::upcomingEvents),
                Events.upcomingEventsActions);
    }

    /**
     * Drops suggested events that were not checked in and whose id is in the ignored list.
     */
    public Observable.Transformer<List<Event>, List<Event>> getIgnoredEventsFilter() {
        return source ->
                Observable.a(source, getIgnoredEventsUpdates(), (eventsList, ignored) ->
                        Observable.b(eventsList)
                                .f(event -> {
                                    if (event.suggested() && !event.checkedIn()) {
                                        for (String ignoredId : ignored) {
                                            if (ignoredId.equals(event.id())) return false;
                                        }
                                    }
                                    return true;
                                })
                                .x()
                )
                        .h(q.b());
    }

    public Observable<List<Event>> getPastEventsUpdates() {
        return getPaginatedEventsUpdates(com.f.a.f_2.a(eventsStateCursor, EventsState::pastEvents),
                Events.pastEventsActions);
    }

    public Observable<List<Event>> getLocalEventsUpdates() {
        Events.LocalEventsState localEventsState = eventsStateCursor.a().yourEvents();
        if (localEventsState.events().d() && !localEventsState.loading()) {
            dispatcher.dispatch(Events.localEventsActions.load());
        }
        return getEventsStateUpdates().k(state -> state.yourEvents().events().a());
    }

    public Observable<List<String>> getIgnoredEventsUpdates() {
        Observable<EventsState> stateObservable = getEventsStateUpdates();
        return stateObservable.k(state -> state.ignoredEvents().a());
    }

    public List<String> getIgnoredEvents() {
        return eventsStateCursor.a().ignoredEvents().a();
    }

    public Set<String> getUserEvents() {
        return eventsStateCursor.a().userEvents().c();
    }

    public List<Event> getLocalEvents() {
        return eventsStateCursor.a().yourEvents().events().a();
    }

    public void eventIgnore(Event event) {
        if (event.suggested() && !event.checkedIn()) {
            dispatcher.dispatch(Events.suggestedEventsActions.ignoreSuggestedEvent(event));
        }
    }

    public b_2 eventCheckout(Event event) {
        return rpcApi.checkoutEvent(event.id())
                .b(() -> {
                    keenHelper.reportCheckout(event.id());
                    reloadAll();
                })
                .a();
    }

}
