/*
 * Builds the app's navigation menus from three streams: the navigation state in the store, the
 * stage config details and the hub settings. Selection and visibility changes are dispatched as
 * actions and come back through the cursor. The config stream is narrowed to its details once, in
 * the constructor, and shared by all three menu methods.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.Context;

import com.brivivel.android.app.data.reductor.AppNavigation;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.ContactScanFeature;
import com.brivivel.android.app.model.features.fake.EventCodeFeature;
import com.brivivel.android.app.model.features.fake.EventFeature;
import com.brivivel.android.app.model.features.fake.EventSearchFeature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.features.fake.FavoritesNotesFeature;
import com.brivivel.android.app.model.features.fake.HomeFeature;
import com.brivivel.android.app.model.features.fake.TimeLineFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.Triple;
import com.yheriatovych.reductor.rx.RxStore;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class NavigationProvider {

    private final Context context;

    private final Dispatcher dispatcher;

    private final Cursor<AppNavigation.State> appNavigationCursor;

    /**
     * Obtained once at construction, so every subscriber uses the same upstream Observable
     * instances.
     */
    private final Observable<HubSettings> hubSettingsObservable;
    private final Observable<ConfigDetails> appConfigsDetalsObservable;


    public NavigationProvider(Context context, Dispatcher dispatcher,
                              Cursor<AppNavigation.State> appNavigationCursor,
                              AppConfigsProvider appConfigsProvider,
                              AppSettingsProvider appSettingsProvider) {
        this.context = context;
        this.dispatcher = dispatcher;

        this.appNavigationCursor = appNavigationCursor;

        hubSettingsObservable = appSettingsProvider.hubSettingsUpdates();
        appConfigsDetalsObservable = appConfigsProvider.appStageConfigUpdates()
                .map(config -> config.data);
    }

    /**
     * distinctUntilChanged passes on a value only when the selected feature id changes, not on
     * every other state change.
     */
    public Observable<String> getNavigationSelectionUpdates() {
        return RxStore.asObservable(appNavigationCursor)
                .map(AppNavigation.State::selectedFeatureId)
                .distinctUntilChanged();
    }

    private Observable<AppNavigation.State> getNavigationStateUpdates() {
        return RxStore.asObservable(appNavigationCursor);
    }

    /**
     * combineLatest emits nothing until all three sources have produced a value, then rebuilds the
     * list on any change. observeOn moves the feature construction onto the io scheduler.
     */
    public Observable<List<Feature>> getBasicNavigationUpdates() {
        return Observable.combineLatest(getNavigationStateUpdates(),
                appConfigsDetalsObservable,
                hubSettingsObservable,
                Triple::create)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(data -> {
                    final AppNavigation.State state = data.first;
                    final ConfigDetails details = data.second;
                    final HubSettings hubSettings = data.third;

                    final List<Feature> basicNavigation = new ArrayList<>();

                    // Event-type configs get Timeline, Attendee and Favorites/Notes, plus Contact
                    // Scan when the state allows, giving 3 or 4 items. Other configs get Home,
                    // Event, optionally Event Code, and Favorites/Notes.
                    if (details.isEventOrSingleEvent()) {
                        basicNavigation.add(new TimeLineFeature(hubSettings, context));

                        basicNavigation.add(new FakeAttendeeFeature(hubSettings, context));
                        basicNavigation.add(new FavoritesNotesFeature(context));
                        if (state.showContactScan()) {
                            basicNavigation.add(new ContactScanFeature(context));
                        }
                    } else {
                        basicNavigation.add(new HomeFeature(context));
                        basicNavigation.add(new EventFeature(context));
                        if (state.showEventCode()) {
                            basicNavigation.add(new EventCodeFeature(context));
                        }
                        basicNavigation.add(new FavoritesNotesFeature(context));
                    }

                    return basicNavigation;
                });
    }

    /**
     * Non-event configs are filtered out entirely, so this stream stays silent for them instead of
     * emitting an empty list.
     */
    public Observable<List<Feature>> getEventNavigationUpdates() {
        return appConfigsDetalsObservable
                .filter(ConfigDetails::isEventOrSingleEvent)
                .map(details -> Collections.singletonList(new EventSearchFeature(context)));
    }

    public Observable<List<Feature>> getCustomFeaturesUpdates() {
        return appConfigsDetalsObservable
                .map(details -> details.features);
    }

    public void selectDefault(String prevSelected) {
        this.selectItem(getDefaultSelected(prevSelected));
    }

    /**
     * Only nullness matters: null gives "home", and any non-null previous id, whatever its value,
     * gives "timeline".
     */
    private String getDefaultSelected(String prevSelected) {
        return prevSelected == null ? "home" : "timeline";
    }

    public void selectItem(String id) {
        dispatcher.dispatch(AppNavigation.actions.updatedSelection(id));
    }

    public void updateItemsVisibility(boolean contactScan, boolean enterCode) {
        dispatcher.dispatch(AppNavigation.actions.updatedItemsVisibility(contactScan, enterCode));
    }

}
