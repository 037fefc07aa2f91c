/*
 * Contract between the events home presenter and its screen. The view reports event clicks and
 * refreshes. The presenter sends back the appearance, the four event lists, the loading and empty
 * flags, navigation to an event or its card, and access or error alerts.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

/**
 * Events home of a multi-event application: featured events, the user's events, upcoming and past events.
 */
public interface EventsPresenter extends Presenter<EventsPresenter.View> {

    void onEventClicked(Event event);

    void onRefreshed();

    interface View {

        void setAppearance(Appearance appearance, AppearanceSettings.Colors colors);

        void setReloading(boolean isLoading);

        void setFeaturedEvents(List<Event> events);

        void setYourEvents(List<Event> events);

        void setUpcomingEvents(List<Event> events);

        void setPastEvents(List<Event> events);

        void openEvent(Event event);

        void showAccessAlert();

        void openEventCardScreen(Event event);

        void showError();

        void setIsEmpty(boolean isEmpty);
    }
}
