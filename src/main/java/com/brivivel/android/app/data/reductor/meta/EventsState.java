package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.f.a.c.a_2;
import com.github.a.a.a.j;
import com.github.a.a.a.n;

import rx.f_2;
import rx.internal.util.q;

public abstract class EventsState {

    public abstract Events.PaginatedEventsState upcomingEvents();
    public abstract Events.PaginatedEventsState pastEvents();
    public abstract Events.LocalEventsState yourEvents();
    public abstract Events.ViewState viewState();
    public abstract j<String> ignoredEvents();
    public abstract n<String> userEvents();

    public static class EventsStateEpics {

        GlobalAppEpic viewStateEpic() {
            return ((globalAppEpicObservable, getGlobalState) ->
                    f_2.a(

                        a_2.a(com.f.a.f_2.a(getGlobalState, GlobalAppState::events)),
                        a_2.a(com.f.a.f_2.a(getGlobalState, GlobalAppState::homeState)),
                        (eventsState, homeState) ->

                                f_2.b(
                                        f_2.b(eventsState.upcomingEvents().events()),
                                        f_2.b(eventsState.pastEvents().events()),
                                        f_2.b(homeState.events().items())
                                )
                                        .e(event -> !eventsState.ignoredEvents().a().contains(event.id()))
                                        .k(RxUtils.not)

                    )
                    .h(q.b())
                    .k(Events.viewStateActions::emptyState));
        }
    }
}
