package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.f.a.c.a_2;
import com.f.a.e_2;
import com.f.a.g_2;

import rx.Observable;

public class AppSettingsProvider {

    private final g_2 dispatcher;
    private final e_2<AppSettings.State> appSettingsCursor;
    private final AppConfigsProvider appConfigsProvider;

    public AppSettingsProvider(g_2 dispatcher,
                               e_2<AppSettings.State> appSettingsCursor,
                               AppConfigsProvider appConfigsProvider) {
        this.dispatcher = dispatcher;
        this.appSettingsCursor = appSettingsCursor;
        this.appConfigsProvider = appConfigsProvider;
    }

    public void reload() {
        dispatcher.dispatch(AppSettings.actions.reload());
    }

    public HubSettings getHubSettings() {
        return appSettingsCursor.a().settings();
    }

    public Observable<AppSettings.State> settingsUpdates() {
        final AppSettings.ViewState viewState = appSettingsCursor.a().viewState();

        if (!viewState.hasData() && !viewState.loading()) {
            reload();
        }

        return a_2.a(appSettingsCursor);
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

        appConfigsProvider.reload();
    }
}
