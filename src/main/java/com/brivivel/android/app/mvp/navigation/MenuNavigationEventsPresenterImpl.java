/*
 * Feeds the navigation menu the events the user is currently checked into, and handles choosing or
 * checking out of one. After a view is bound, each app stage config that is not an event or
 * single-event config switches to the local events stream. Each list is narrowed to events that
 * are checked in, accessible and happening now, then sorted and handed to the view. Selecting an
 * event records it in global preferences before showing it, and checkout goes through the RPC API.
 */
package com.brivivel.android.app.mvp.navigation;

import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MenuNavigationEventsPresenterImpl extends BasePresenter<MenuNavigationEventsPresenter.View>
        implements MenuNavigationEventsPresenter {

    /**
     * These three fields are set outside the constructor, so they must be assigned before a view
     * is bound or an event is selected.
     */
    @AppId String appId;
    @ForApplication SharedPreferences globalPreferences;
    EventsProvider eventsProvider;
    private final RpcApi rpcApi;
    private final KeenHelper keenHelper;

    private final Observable<AppStageConfig> appConfigObservable;

    private CompositeSubscription innerSubscription;

    MenuNavigationEventsPresenterImpl(
        final RpcApi rpcApi,
        final KeenHelper keenHelper,
        final AppConfigsProvider configsProvider) {
        this.rpcApi = rpcApi;
        this.keenHelper = keenHelper;

        // replay(1).refCount() lets subscribers share one upstream subscription, and a late
        // subscriber gets the latest config at once.
        appConfigObservable = configsProvider.appStageConfigUpdates().replay(1).refCount();
    }

    @Override
    protected void bindViewSubscriptions(final View view, final CompositeSubscription viewSubscriptions) {
        // A new inner composite is made for each binding and added to the view subscriptions, so
        // checkout requests are torn down with the view; checkout needs a prior bind because
        // innerSubscription is null until then.
        innerSubscription = new CompositeSubscription();
        viewSubscriptions.add(innerSubscription);

        setupEvents(viewSubscriptions);
    }

    private void setupEvents(final CompositeSubscription viewSubscriptions) {
        // switchMap drops the previous local-events stream whenever a new qualifying config
        // arrives; the filtering runs on the computation scheduler and delivery happens on the
        // main thread.
        viewSubscriptions.add(
            appConfigObservable
                .filter(config -> !config.data.isEventOrSingleEvent())
                .switchMap(config -> eventsProvider.getLocalEventsUpdates())
                .observeOn(Schedulers.computation())
                //show events user is checked in
                .flatMap(list -> Observable.from(list)
                    .filter(event -> {
                        final Attendee attendee = event.attendee();
                        return attendee != null && attendee.checkedIn && event.access() && Utils.isHappeningNow(event);
                    })
                    .toList()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(events -> {
                    // Sorting uses the same globalPreferences that onEventSelected passes to
                    // Utils.eventOpened.
                    Utils.sortEventsByLRU(events, globalPreferences);

                    withView(view -> view.onEventsReceived(events));
                })
        );
    }


    @Override
    public void onEventSelected(Event event) {
        Utils.eventOpened(event.id(), globalPreferences);

        withView(view -> view.onShowEvent(event, appId));
    }

    @Override
    public void checkout(final Event event) {
        // Reporting and the local reload run only on success, but onErrorComplete turns a failure
        // into completion, so the view gets onEventCheckout either way.
        innerSubscription.add(
            rpcApi.checkoutEvent(event.id())
                  .doOnCompleted(() -> {
                      keenHelper.reportCheckout(event.id());
                      eventsProvider.reloadLocal();
                  })
                  .onErrorComplete()
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(() -> withView(View::onEventCheckout))
        );
    }
}
