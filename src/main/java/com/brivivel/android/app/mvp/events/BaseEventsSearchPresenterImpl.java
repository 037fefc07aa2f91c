/*
 * Runs an event search screen as a one-way state machine. Each change is a reducer function pushed
 * into a subject and folded into an immutable SearchState, which the bound view renders. searchBy
 * replaces the results with a query's first page, loadMore appends the next page from the stored
 * cursor, and reload repeats the current query. Subclasses supply both network calls. One
 * SerialSubscription holds the in-flight request, so starting another search or page load cancels
 * it.
 */
package com.brivivel.android.app.mvp.events;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.PaginatedData;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.utils.Utils;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseEventsSearchPresenterImpl extends BasePresenter<EventsSearchPresenter.View>
        implements EventsSearchPresenter {

    private final String appId;
    private final SharedPreferences sharedPreferences;

    /**
     * Stream of state transitions. reduce() is its only producer, and each function maps the
     * previous state to the next.
     */
    private final PublishSubject<Func1<SearchState, SearchState>> actions = PublishSubject.create();
    private final Observable<SearchState> eventsStateObservable;
    /**
     * Holds at most one request; setting a new one unsubscribes the old, so a superseded response
     * never reaches the state.
     */
    private final SerialSubscription serialSubscription;
    /**
     * Assigned only inside the view subscription, so the guards in reload and loadMore read the
     * state as last rendered.
     */
    private SearchState currentState;

    //region constructor
    BaseEventsSearchPresenterImpl(@AppId String appId,
                                  @ForApplication SharedPreferences sharedPreferences) {
        this.appId = appId;
        this.sharedPreferences = sharedPreferences;

        currentState = SearchState.empty();
        serialSubscription = new SerialSubscription();
        // scan folds reducers in order from an empty state. autoConnect(0) connects at once, so
        // reducers pushed with no view bound still advance the state. replay(1) hands a newly
        // bound view the latest state.
        this.eventsStateObservable = actions
                .scan(SearchState.empty(), (state, reducer1) -> reducer1.call(state))
                .replay(1)
                .autoConnect(0);
    }
    //endregion

    //region implementation
    @Override
    protected void bindViewSubscriptions(EventsSearchPresenter.View view, CompositeSubscription subscriptions) {
        subscriptions.add(eventsStateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    currentState = state;
                    view.renderEvents(state.events());
                    view.setReloading(state.isReloading());
                    view.setLoadingMore(state.isLoading());

                    // The empty UI waits until nothing is loading. With a blank query the
                    // event-code prompt is shown as well; with a non-blank query only the
                    // empty-search view is shown.
                    if (state.events().isEmpty() && !state.isLoading() && !state.isReloading()) {
                        view.showEventCodePrompt(TextUtils.isEmpty(state.query()));
                        view.showEmptySearch(true, state.query());
                    } else {
                        view.showEventCodePrompt(false);
                        view.showEmptySearch(false, "");
                    }
                }));
    }

    @Override
    public void reload() {
        SearchState curState = getCurrentState();
        // Ignored while a search is running; a blank query falls through to the reset branch of
        // searchBy.
        if (!curState.isReloading()) {
            String query = curState.query();
            searchBy(query);
        }
    }

    @Override
    public void searchBy(String query) {

        // Marks the state reloading before the request, then replaces events, cursor and hasNext
        // with the first page. On error only the flag is cleared and the old events stay.
        if (!TextUtils.isEmpty(query)) {
            reduce(state -> state.toBuilder()
                    .query(query)
                    .isReloading(true)
                    .isLoading(false)
                    .build());

            Subscription subscription = searchCall(query)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(streamResponse -> {
                        reduce(state -> state.toBuilder()
                                .isReloading(false)
                                .events(streamResponse.items())
                                .cursor(streamResponse.cursor())
                                .hasNext(streamResponse.hasNext())
                                .build());
                    }, e -> reduce(state -> state.toBuilder().isReloading(false).build()));

            serialSubscription.set(subscription);
        } else {
            // A null or empty query cancels any pending request and resets to the empty state.
            serialSubscription.set(Subscriptions.empty());
            reduce(state -> SearchState.empty());
        }
    }

    @Override
    public void loadMore() {
        SearchState state = getCurrentState();
        // Runs only when idle, when the last response reported more pages and a cursor is known.
        // Otherwise the call does nothing.
        if (!state.isLoading() && !state.isReloading() && state.hasNext() && state.cursor() != null) {
            reduce(eventsState -> eventsState.toBuilder().isLoading(true).build());

            Subscription subscription = fetchNextPage(state.cursor())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(eventStreamResponse -> reduce(s -> {
                        // Reads the state current when the response arrives and builds a new list
                        // rather than mutating the old one. For example, 20 held events plus a
                        // page of 10 give 30.
                        List<Event> nextPageEvents = new ArrayList<>(s.events());
                        nextPageEvents.addAll(eventStreamResponse.items());

                        return s.toBuilder()
                                .events(nextPageEvents)
                                .isLoading(false)
                                .cursor(eventStreamResponse.cursor())
                                .hasNext(eventStreamResponse.hasNext())
                                .build();
                    }), e -> reduce(s -> s.toBuilder().isLoading(false).build()));

            // Shares the slot with searchBy, so a new search cancels an unfinished page load.
            serialSubscription.set(subscription);
        }
    }

    @Override
    public void onEventClick(Event event) {
        // A missing attendee counts as not checked in instead of throwing.
        boolean isCheckedIn = Utils.nullSafe(() -> event.attendee().checkedIn, false);
        // Access plus check-in opens the event and records it in preferences. No access shows a
        // denial whatever the check-in. Access without check-in shows the event card.
        if (isCheckedIn && event.access()) {
            Utils.eventOpened(event.id(), sharedPreferences);
            withView(view -> view.openEvent(appId, event.id()));
        } else if (!event.access()) {
            withView(View::showAccessDenied);
        } else {
            withView(view -> view.showEventCard(event));
        }
    }
    //endregion

    //region protected members
    public abstract Single<StreamResponse<Event>> searchCall(String query);
    public abstract Single<StreamResponse<Event>> fetchNextPage(String cursor);
    //endregion

    private SearchState getCurrentState() {
        return currentState;
    }

    private void reduce(Func1<SearchState, SearchState> reducer) {
        actions.onNext(reducer);
    }


    //region immutable object
    @AutoValue
    public static abstract class SearchState implements PaginatedData.State {

        public abstract String query();
        public abstract List<Event> events();
        public abstract String cursor();
        public abstract boolean hasNext();

        /**
         * hasNext starts true so paging is not blocked before a response sets it.
         */
        public static SearchState empty() {
            return SearchState.builder()
                    .isLoading(false)
                    .isReloading(false)
                    .hasNext(true)
                    .events(Collections.<Event>emptyList())
                    .build();
        }

        public static Builder builder() {
            return new AutoValue_BaseEventsSearchPresenterImpl_SearchState.Builder();
        }

        @AutoValue.Builder
        public static abstract class Builder implements PaginatedData.State.Builder {
            public abstract Builder events(List<Event> events);
            public abstract Builder cursor(String cursor);
            public abstract Builder hasNext(boolean value);
            public abstract Builder query(String query);
            @Override
            public abstract Builder isLoading(boolean value);
            @Override
            public abstract Builder isReloading(boolean value);
            public abstract SearchState build();
        }

        @Override
        public abstract Builder toBuilder();
    }
    //endregion
}
