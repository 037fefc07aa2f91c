/*
 * Plugs the events provider into a shared search presenter. A query starts a search and a cursor
 * fetches the following page, each returned as a Single of a stream response. The app id and
 * shared preferences go unchanged to the base constructor.
 */
package com.brivivel.android.app.mvp.events;

import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.providers.datasets.EventsProvider;

import rx.Single;

/**
 * Search of the application's events through the backend ({@code events.initialFetch} with a search
 * query, then {@code events.fetchPage}).
 */
public class EventsSearchPresenterImpl extends BaseEventsSearchPresenterImpl {

    private final EventsProvider eventsProvider;

    /**
     * Package-private, so code outside this package gets instances only through its factory.
     */
    EventsSearchPresenterImpl(@AppId String appId,
                              @ForApplication SharedPreferences sharedPreferences,
                              EventsProvider eventsProvider) {
        super(appId, sharedPreferences);
        this.eventsProvider = eventsProvider;
    }

    @Override
    public Single<StreamResponse<Event>> searchCall(String query) {
        return eventsProvider.searchEvents(query);
    }

    @Override
    public Single<StreamResponse<Event>> fetchNextPage(String cursor) {
        return eventsProvider.fetchEventsPage(cursor);
    }
}
