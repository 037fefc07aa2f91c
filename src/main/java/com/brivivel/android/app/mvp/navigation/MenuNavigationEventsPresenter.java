/*
 * Contract between the events menu and its presenter. The view receives the event list, is asked
 * to show a chosen event with an app id, or is told of checkout. The presenter takes selection and
 * checkout requests.
 */
package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface MenuNavigationEventsPresenter extends Presenter<MenuNavigationEventsPresenter.View> {

    interface View {
        void onShowEvent(Event event, String appId);
        void onEventsReceived(List<Event> events);
        void onEventCheckout();
    }

    void onEventSelected(Event event);

    void checkout(Event event);

}
