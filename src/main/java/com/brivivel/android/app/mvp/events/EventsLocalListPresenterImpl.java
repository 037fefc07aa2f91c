/*
 * Presents one list of events, chosen by the bound view's type. On binding, two streams run. One
 * pushes the reloading flag of that type's part of the events state. The other combines the type's
 * events with the latest trimmed search query, filters them, and renders them along with the
 * empty-search and empty-state views. The same type decides which reload refresh triggers and
 * which loading flag is read. A checkout runs on its own subscription, which each new checkout
 * replaces and detach empties.
 */
package com.brivivel.android.app.mvp.events;

import android.text.TextUtils;
import android.util.Pair;

import com.brivivel.android.app.data.reductor.meta.EventsState;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import timber.log.Timber;

/**
 * The list of events of the view's type ({@link EventsListPresenter.View.Type}), filtered by the
 * search query: the user's events and the featured events come from the personalized events of
 * the application, the upcoming and past events from their paginated lists.
 */
public class EventsLocalListPresenterImpl extends BasePresenter<EventsLocalListPresenter.View>
        implements EventsLocalListPresenter {

    private final AppConfigsProvider appConfigsProvider;
    private final EventsProvider eventsProvider;

    /**
     * Starting with the empty query lets combineLatest emit as soon as the first events arrive,
     * without waiting for a search.
     */
    private final BehaviorSubject<String> querySubject = BehaviorSubject.create("");
    /**
     * A new checkout set here unsubscribes any previous one that is still running.
     */
    private final SerialSubscription checkoutSubscription = new SerialSubscription();

    /**
     * Until a view is bound this is ATTENDED, so refresh and isReloading work on the user's
     * events.
     */
    private EventsListPresenter.View.Type type = EventsListPresenter.View.Type.ATTENDED;

    EventsLocalListPresenterImpl(AppConfigsProvider appConfigsProvider, EventsProvider eventsProvider) {
        this.appConfigsProvider = appConfigsProvider;
        this.eventsProvider = eventsProvider;
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription subscriptions) {
        // Must be set before the subscriptions below, because eventsUpdates and isReloading both
        // read type.
        type = view.getViewType();

        // Only changes of the flag pass, so false, false, true reaches the view as false, true.
        subscriptions.add(eventsProvider.getEventsStateUpdates()
                .map(this::isReloading)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reloading -> withView(v -> v.setReloading(reloading))));

        // Filtering runs again whenever the events or the query change. A query that repeats, such
        // as "abc" and then "abc " after trimming, is skipped.
        subscriptions.add(Observable.combineLatest(
                eventsUpdates(type),
                querySubject.distinctUntilChanged(),
                Pair::create)
                .map(eventsAndQuery -> Pair.create(filter(eventsAndQuery.first, eventsAndQuery.second),
                        eventsAndQuery.second))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventsAndQuery -> withView(v -> {
                    final List<Event> events = eventsAndQuery.first;
                    final String query = eventsAndQuery.second;
                    final boolean searching = !TextUtils.isEmpty(query);

                    v.renderEvents(events);
                    // The empty-search view shows only when a query is set and nothing matched.
                    v.showEmptySearch(searching && events.isEmpty(), query);
                    // The empty state is updated only when there is no query, and it stays hidden
                    // while the list is still reloading.
                    if (!searching) {
                        v.showEmptyState(events.isEmpty() && !isReloading(eventsProvider.getCurrentState()));
                    }
                }), e -> Timber.e(e, "Unable to show the %s events", type)));
    }

    @Override
    public void detachView() {
        // Stops a checkout that is still running when the view goes away.
        checkoutSubscription.set(rx.subscriptions.Subscriptions.empty());
        super.detachView();
    }

    @Override
    public void searchBy(String query) {
        // A null query becomes "" and spaces are trimmed, so "  " counts as no search.
        querySubject.onNext(query == null ? "" : query.trim());
    }

    @Override
    public void refresh() {
        switch (type) {
            case UPCOMING:
                eventsProvider.reloadUpcoming();
                break;
            case PAST:
                eventsProvider.reloadPast();
                break;
            // FEATURED and ATTENDED both come from the local events, so both reload those.
            default:
                eventsProvider.reloadLocal();
                break;
        }
    }

    @Override
    public void checkoutEvent(Event event) {
        // on success the events are reloaded, the hub snapshot follows the user's events
        checkoutSubscription.set(eventsProvider.eventCheckout(event)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // Whether the checkout succeeds or fails, the reloading flag is read back from
                    // the current state rather than set directly.
                    appConfigsProvider.reload();
                    withView(v -> v.setReloading(isReloading(eventsProvider.getCurrentState())));
                }, e -> {
                    Timber.e(e, "Unable to check out of the event");
                    withView(v -> v.setReloading(isReloading(eventsProvider.getCurrentState())));
                }));
    }

    private Observable<List<Event>> eventsUpdates(EventsListPresenter.View.Type type) {
        switch (type) {
            case FEATURED:
                return eventsProvider.getEventsStateUpdates()
                        .map(state -> EventsPresenterImpl.featuredEvents(state.yourEvents()));
            // Only upcoming events go through the provider's ignored-events filter.
            case UPCOMING:
                return eventsProvider.getUpcomingEventsUpdates()
                        .compose(eventsProvider.getIgnoredEventsFilter());
            case PAST:
                return eventsProvider.getPastEventsUpdates();
            case ATTENDED:
            default:
                // loads the events when none is known yet
                return eventsProvider.getLocalEventsUpdates()
                        .map(EventsPresenterImpl::yourEvents);
        }
    }

    private boolean isReloading(EventsState state) {
        switch (type) {
            case UPCOMING:
                return state.upcomingEvents().isReloading();
            case PAST:
                return state.pastEvents().isReloading();
            // FEATURED and ATTENDED read the loading flag of yourEvents, which is where
            // eventsUpdates takes their events from.
            default:
                return state.yourEvents().loading();
        }
    }

    private static List<Event> filter(List<Event> events, String query) {
        if (TextUtils.isEmpty(query)) {
            // With no query a new list is returned, so the view never receives the stream's own
            // list object.
            return new ArrayList<>(events);
        }
        final List<Event> found = new ArrayList<>();
        for (Event event : events) {
            // Each event is matched against its card, and the original order of the events is
            // kept.
            if (Utils.match(query, event.card())) {
                found.add(event);
            }
        }
        return found;
    }
}
