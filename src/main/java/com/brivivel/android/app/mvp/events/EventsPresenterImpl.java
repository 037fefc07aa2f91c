/*
 * Feeds the events home screen from several streams. Local event state given to onLocalEventsState
 * yields the featured events and the user's events. The subscriptions added here deliver the
 * appearance, the upcoming and past events and an overall empty flag, each with repeats dropped by
 * distinctUntilChanged and delivered on the Android main thread. A refresh runs the base refresh
 * and then asks the upcoming, past, settings and config sources to reload.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.EventsState;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.utils.EventsComparator;
import com.yheriatovych.reductor.Cursor;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Events home: the featured events and the user's events come from the personalized events of the
 * application, the upcoming and past events from their own paginated lists.
 */
public class EventsPresenterImpl extends BaseEventsPresenter {

    private final EventsProvider eventsProvider;
    private final AppSettingsProvider appSettingsProvider;
    private final AppConfigsProvider appConfigsProvider;
    private final Cursor<AppearanceSettings.State> appearanceCursor;

    EventsPresenterImpl(EventsProvider eventsProvider,
                        AppSettingsProvider appSettingsProvider,
                        AppConfigsProvider appConfigsProvider,
                        Cursor<AppearanceSettings.State> appearanceCursor) {
        // The same EventsProvider is given to the base presenter and kept in this class's own
        // field.
        super(eventsProvider);
        this.eventsProvider = eventsProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.appConfigsProvider = appConfigsProvider;
        this.appearanceCursor = appearanceCursor;
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription subscriptions) {
        // The base subscriptions go first into the same CompositeSubscription, so unsubscribing it
        // ends all of them together.
        super.bindViewSubscriptions(view, subscriptions);

        subscriptions.add(com.yheriatovych.reductor.rx.RxStore.asObservable(appearanceCursor)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> withView(v -> v.setAppearance(state.appearance(), state.colors()))));

        // Only the upcoming list passes through the ignored-events filter. Sorting works on a copy
        // and runs before distinctUntilChanged, so an update that sorts to the same list is not
        // sent again. Errors put the view into its error state.
        subscriptions.add(eventsProvider.getUpcomingEventsUpdates()
                .compose(eventsProvider.getIgnoredEventsFilter())
                .map(events -> sorted(events, EventsComparator.future()))
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(events -> withView(v -> v.setUpcomingEvents(events)),
                        e -> withView(View::showError)));

        // Past events are not filtered; they are only sorted with EventsComparator.past(), and
        // errors show the error state.
        subscriptions.add(eventsProvider.getPastEventsUpdates()
                .map(events -> sorted(events, EventsComparator.past()))
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(events -> withView(v -> v.setPastEvents(events)),
                        e -> withView(View::showError)));

        // Reduces each events state to one empty flag, so the view hears only about changes
        // between empty and not empty.
        subscriptions.add(eventsProvider.getEventsStateUpdates()
                .map(EventsPresenterImpl::hasNoEvents)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isEmpty -> withView(v -> v.setIsEmpty(isEmpty))));
    }

    @Override
    protected void onLocalEventsState(Events.LocalEventsState state) {
        // Both lists are computed before withView is called, so the filtering and sorting run on
        // the calling thread.
        final List<Event> featured = featuredEvents(state);
        final List<Event> yours = yourEvents(state.events());
        withView(view -> {
            view.setFeaturedEvents(featured);
            view.setYourEvents(yours);
        });
    }

    @Override
    public void onRefreshed() {
        super.onRefreshed();
        eventsProvider.reloadUpcoming();
        eventsProvider.reloadPast();
        appSettingsProvider.reload();
        appConfigsProvider.reload();
    }

    /**
     * The featured events, in the order the backend gives ({@code featuredOrder}), then the other
     * events whose card is featured.
     */
    static List<Event> featuredEvents(Events.LocalEventsState state) {
        // Works in two passes. First, for each id in featuredOrder, the first event with that id
        // is taken; ids with no event and repeated ids are skipped. Second, every remaining event
        // whose card is featured is appended in list order. For featuredOrder [b, a] and events a
        // (featured card), b, c (featured card), the result is [b, a, c].
        final List<Event> events = state.events().asList();
        final List<Event> featured = new ArrayList<>();
        for (String id : state.featuredOrder()) {
            for (Event event : events) {
                if (event.id().equals(id) && !featured.contains(event)) {
                    featured.add(event);
                    break;
                }
            }
        }
        for (Event event : events) {
            if (event.card() != null && event.card().isFeatured() && !featured.contains(event)) {
                featured.add(event);
            }
        }
        return featured;
    }

    /**
     * The events the user is checked in, the running and coming ones first.
     */
    static List<Event> yourEvents(Iterable<Event> events) {
        // Keeps only checked-in events and sorts them with a comparator built for today's date, so
        // the same data can sort differently from one day to the next.
        final List<Event> yours = new ArrayList<>();
        for (Event event : events) {
            if (event.checkedIn()) {
                yours.add(event);
            }
        }
        Collections.sort(yours, EventsComparator.forDate(LocalDate.now()));
        return yours;
    }

    private static List<Event> sorted(List<Event> events, Comparator<Event> comparator) {
        // Sorts a copy, so the list emitted upstream is never reordered in place.
        final List<Event> sorted = new ArrayList<>(events);
        Collections.sort(sorted, comparator);
        return sorted;
    }

    private static boolean hasNoEvents(EventsState state) {
        // Any reload in progress makes the result false, so the empty state is not shown while
        // lists are still loading. The result is true only when nothing is loading and all three
        // lists are empty.
        final boolean loading = state.yourEvents().loading()
                || state.upcomingEvents().isReloading()
                || state.pastEvents().isReloading();
        return !loading
                && state.yourEvents().events().isEmpty()
                && state.upcomingEvents().isEmpty()
                && state.pastEvents().isEmpty();
    }
}
