package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

/**
 * The lists of events the application keeps (the user's events, featured, upcoming and past events);
 * the user can leave the events of the list.
 */
public interface EventsLocalListPresenter extends EventsListPresenter<EventsLocalListPresenter.View> {

    void checkoutEvent(Event event);

    interface View extends EventsListPresenter.View {
    }
}
