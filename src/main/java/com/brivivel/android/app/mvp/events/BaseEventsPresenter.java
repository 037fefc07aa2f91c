/*
 * Drives an event list screen from the provider's events-state stream. On bind it marks the view
 * empty and subscribes to that stream twice. The first subscription follows the "your events"
 * loading flag to switch the reloading indicator on and off. The second passes each changed
 * local-events state to the subclass through onLocalEventsState. Both streams use
 * distinctUntilChanged, so the view hears only about real changes, and both deliver on the Android
 * main thread. Refresh requests and event taps are also handled here, leaving subclasses to decide
 * only how a state is rendered.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.meta.EventsState;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.EventsProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseEventsPresenter extends BasePresenter<EventsPresenter.View> implements EventsPresenter {

    private final EventsProvider eventsProvider;

    BaseEventsPresenter(EventsProvider eventsProvider) {
        this.eventsProvider = eventsProvider;
    }

    private Observable<EventsState> getEventsStateUpdates() {
        return eventsProvider.getEventsStateUpdates();
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription subscriptions) {

        // The view starts marked empty before any state has arrived from either stream.
        view.setIsEmpty(true);

        // Only changes of the boolean reach the view, so repeated states with the same loading
        // flag do not reset the indicator.
        subscriptions.add(getEventsStateUpdates()
                .map(s -> s.yourEvents().loading())
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> withView(v -> v.setReloading(b))));

        // Errors on this stream are shown through showError, and the stream then terminates under
        // Rx rules.
        subscriptions.add(getEventsStateUpdates()
                .map(EventsState::yourEvents)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLocalEventsState,
                        e -> withView(View::showError)));
    }

    @Override
    public void onRefreshed() {
        // Reads the current snapshot instead of the stream, so a refresh during a reload that is
        // already running is ignored instead of starting a second reloadLocal.
        boolean reloading = eventsProvider.getCurrentState().yourEvents().loading();

        if (!reloading) {
            // Shows the indicator at once; the loading subscription updates it again when the
            // state's loading flag changes.
            withView(v -> v.setReloading(true));
            eventsProvider.reloadLocal();
        }
    }

    @Override
    public void onEventClicked(Event event) {
        // Checked in with access opens the event. No access shows the access alert whether or not
        // the user is checked in. Access without check-in opens the card screen, for example
        // checkedIn=false and access=true.
        withView(view -> {
            if (event.checkedIn() && event.access()) {
                view.openEvent(event);
            } else if (!event.access()) {
                view.showAccessAlert();
            } else {
                view.openEventCardScreen(event);
            }
        });
    }

    /**
     * Receives each distinct local-events state on the main thread.
     */
    protected abstract void onLocalEventsState(Events.LocalEventsState state);
}
