package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.f.a.c.a_2;
import com.f.a.e_2;
import com.f.a.g_2;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class AppConfigsProvider {

    private static final long DELAY_BETWEEN_MODIFICATION_CHECK = TimeUnit.SECONDS.toMillis(30);

    private final g_2 dispatcher;
    private final e_2<AppConfigs.State> appConfigsCursor;

    public AppConfigsProvider(g_2 dispatcher, e_2<AppConfigs.State> appConfigsCursor) {
        this.dispatcher = dispatcher;
        this.appConfigsCursor = appConfigsCursor;
    }

    public void reload() {
        final AppStageConfig currentAppStageConfig = appConfigsCursor.a().appConfig();
        final String currentHashVersion = currentAppStageConfig != null ? Long.toString(currentAppStageConfig.hash) : "0";
        dispatcher.dispatch(AppConfigs.actions.reload(currentHashVersion));
    }

    public AppStageConfig getAppStageConfig() {
        return appConfigsCursor.a().appConfig();
    }

    public Observable<AppConfigs.ViewState> viewState() {
        return a_2.a(appConfigsCursor)
                .map(AppConfigs.State::viewState)
                .i();
    }

    public Observable<AppConfigs.State> configsUpdates() {
        final AppConfigs.ViewState viewState = appConfigsCursor.a().viewState();

        final boolean checkNotModifiedIfTime =
                !viewState.hasData()
                        || (System.currentTimeMillis() - viewState.lastNotModifiedCheck()) > DELAY_BETWEEN_MODIFICATION_CHECK;

        if (checkNotModifiedIfTime && !viewState.loading()) {
            reload();
        }

        return a_2.a(appConfigsCursor);
    }

    public Observable<AppStageConfig> appStageConfigUpdates() {
        return configsUpdates()
                .map(AppConfigs.State::appConfig)
                .filter(RxUtils.notNull);
    }
}
