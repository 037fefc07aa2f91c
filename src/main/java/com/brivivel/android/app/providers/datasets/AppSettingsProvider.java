/*
 * Exposes the hub-settings slice of the store. settingsUpdates starts a reload only when nothing
 * is loaded and no load is running, then streams the cursor. setAccessCode stores a hashed access
 * code and asks the config provider to reload. Unlike the config provider, settings that are
 * already loaded are never rechecked on a timer.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.rx.RxStore;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import rx.Observable;

public class AppSettingsProvider {

    private final Dispatcher dispatcher;
    private final Cursor<AppSettings.State> appSettingsCursor;
    private final AppConfigsProvider appConfigsProvider;

    public AppSettingsProvider(Dispatcher dispatcher,
                               Cursor<AppSettings.State> appSettingsCursor,
                               AppConfigsProvider appConfigsProvider) {
        this.dispatcher = dispatcher;
        this.appSettingsCursor = appSettingsCursor;
        this.appConfigsProvider = appConfigsProvider;
    }

    public void reload() {
        dispatcher.dispatch(AppSettings.actions.reload());
    }

    public HubSettings getHubSettings() {
        return appSettingsCursor.getState().settings();
    }

    public Observable<AppSettings.State> settingsUpdates() {
        final AppSettings.ViewState viewState = appSettingsCursor.getState().viewState();

        if (!viewState.hasData() && !viewState.loading()) {
            reload();
        }

        return RxStore.asObservable(appSettingsCursor);
    }

    public Observable<HubSettings> hubSettingsUpdates() {
        return settingsUpdates()
                .map(AppSettings.State::settings)
                .filter(RxUtils.notNull);
    }

    public void setAccessCode(String accessCode) {
        dispatcher.dispatch(
                AccessSettings.actions.setAccessHash(accessCode != null ? Utils.hashAccessCode(accessCode) : null)
        );

        // The config reload is requested only after the new access hash has been dispatched.
        appConfigsProvider.reload();
    }
}
