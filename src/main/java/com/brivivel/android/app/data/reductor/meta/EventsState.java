/*
 * Declares the events part of the state and an epic that reports whether there is any event left
 * to show. The epic recomputes from the latest events and home states whenever either changes.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.rx.RxStore;
import com.github.andrewoma.dexx.collection.List;
import com.github.andrewoma.dexx.collection.Set;

import rx.Observable;
import rx.internal.util.UtilityFunctions;

public abstract class EventsState {

    public abstract Events.PaginatedEventsState upcomingEvents();
    public abstract Events.PaginatedEventsState pastEvents();
    public abstract Events.LocalEventsState yourEvents();
    public abstract Events.ViewState viewState();
    public abstract List<String> ignoredEvents();
    public abstract Set<String> userEvents();

    public static class EventsStateEpics {

        GlobalAppEpic viewStateEpic() {
            // combineLatest waits until both cursors have emitted. For each pair, it scans
            // upcoming, past and home events, and exists is true as soon as one event's id is not
            // in ignoredEvents. That result goes through RxUtils.not, and flatMap with identity
            // flattens the single value, which becomes an emptyState action. With no events at
            // all, exists gives false.
            return ((globalAppEpicObservable, getGlobalState) ->
                    Observable.combineLatest(

                        RxStore.asObservable(com.yheriatovych.reductor.Cursors.map(getGlobalState, GlobalAppState::events)),
                        RxStore.asObservable(com.yheriatovych.reductor.Cursors.map(getGlobalState, GlobalAppState::homeState)),
                        (eventsState, homeState) ->

                                Observable.concat(
                                        Observable.from(eventsState.upcomingEvents().events()),
                                        Observable.from(eventsState.pastEvents().events()),
                                        Observable.from(homeState.events().items())
                                )
                                        .exists(event -> !eventsState.ignoredEvents().asList().contains(event.id()))
                                        .map(RxUtils.not)

                    )
                    .flatMap(UtilityFunctions.identity())
                    .map(Events.viewStateActions::emptyState));
        }
    }
}
