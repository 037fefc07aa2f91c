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
import com.f.a.c.a_2;
import com.f.a.e_2;
import com.f.a.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class NavigationProvider {

    private final Context context;

    private final g_2 dispatcher;

    private final e_2<AppNavigation.State> appNavigationCursor;

    private final Observable<HubSettings> hubSettingsObservable;
    private final Observable<ConfigDetails> appConfigsDetalsObservable;


    public NavigationProvider(Context context, g_2 dispatcher,
                              e_2<AppNavigation.State> appNavigationCursor,
                              AppConfigsProvider appConfigsProvider,
                              AppSettingsProvider appSettingsProvider) {
        this.context = context;
        this.dispatcher = dispatcher;

        this.appNavigationCursor = appNavigationCursor;

        hubSettingsObservable = appSettingsProvider.hubSettingsUpdates();
        appConfigsDetalsObservable = appConfigsProvider.appStageConfigUpdates()
                .k(config -> config.data);
    }

    public Observable<String> getNavigationSelectionUpdates() {
        return a_2.a(appNavigationCursor)
                .k(AppNavigation.State::selectedFeatureId)
                .i();
    }

    private Observable<AppNavigation.State> getNavigationStateUpdates() {
        return a_2.a(appNavigationCursor);
    }

    public Observable<List<Feature>> getBasicNavigationUpdates() {
        return Observable.a(getNavigationStateUpdates(),
                appConfigsDetalsObservable,
                hubSettingsObservable,
                Triple::create)
                .a(rx.g.a_2.b())
                .k(data -> {
                    final AppNavigation.State state = data.first;
                    final ConfigDetails details = data.second;
                    final HubSettings hubSettings = data.third;

                    final List<Feature> basicNavigation = new ArrayList<>();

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

    public Observable<List<Feature>> getEventNavigationUpdates() {
        return appConfigsDetalsObservable
                .f(ConfigDetails::isEventOrSingleEvent)
                .k(details -> Collections.singletonList(new EventSearchFeature(context)));
    }

    public Observable<List<Feature>> getCustomFeaturesUpdates() {
        return appConfigsDetalsObservable
                .k(details -> details.features);
    }

    public void selectDefault(String prevSelected) {
        this.selectItem(getDefaultSelected(prevSelected));
    }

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
