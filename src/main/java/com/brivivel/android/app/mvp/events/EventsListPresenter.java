/*
 * Contract between a presenter that lists the events of one category and its view. The view
 * reports which Type it shows, and the presenter answers searches and refreshes by sending the
 * events, the reloading flag and the empty states back to it.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

/**
 * A list of events of one {@link View.Type}, which can be searched and refreshed.
 */
public interface EventsListPresenter<V extends EventsListPresenter.View> extends Presenter<V> {

    void refresh();

    void searchBy(String query);

    interface View {

        enum Type {
            ATTENDED,
            FEATURED,
            UPCOMING,
            PAST
        }

        Type getViewType();

        void setReloading(boolean isReloading);

        void renderEvents(List<Event> events);

        void showEmptySearch(boolean empty, String searchTerm);

        void showEmptyState(boolean empty);
    }
}
