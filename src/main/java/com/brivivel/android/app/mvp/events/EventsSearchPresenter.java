/*
 * Defines the contract between a paged event search screen and its presenter. The presenter reacts
 * to taps, reloads, page requests and typed queries. It answers by toggling the view's two loading
 * states, rendering results, opening an event or prompting for access.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

/**
 * Search of the events of the application, page by page.
 */
public interface EventsSearchPresenter extends Presenter<EventsSearchPresenter.View> {

    void onEventClick(Event event);

    void reload();

    void loadMore();

    void searchBy(String query);

    interface View {

        void setReloading(boolean isLoading);

        void setLoadingMore(boolean isLoading);

        void renderEvents(List<Event> events);

        void openEvent(String appId, String eventId);

        void showAccessDenied();

        void showEventCard(Event event);

        void showEventCodePrompt(boolean show);

        void showEmptySearch(boolean emptySearch, String query);
    }
}
