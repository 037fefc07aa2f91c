/*
 * Wraps the app-config slice of a Reductor store: reads go through the cursor, and reloads are
 * dispatched as actions that carry the current config's hash. The update streams start a reload
 * when no config is cached or when its last not-modified check is more than 30 seconds old.
 * Callers get either synchronous snapshots or Rx streams of the cursor.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.rx.RxStore;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class AppConfigsProvider {

    private static final long DELAY_BETWEEN_MODIFICATION_CHECK = TimeUnit.SECONDS.toMillis(30);

    private final Dispatcher dispatcher;
    private final Cursor<AppConfigs.State> appConfigsCursor;

    public AppConfigsProvider(Dispatcher dispatcher, Cursor<AppConfigs.State> appConfigsCursor) {
        this.dispatcher = dispatcher;
        this.appConfigsCursor = appConfigsCursor;
    }

    public void reload() {
        final AppStageConfig currentAppStageConfig = appConfigsCursor.getState().appConfig();
        // With no config yet, the string "0" is sent in place of a hash; otherwise the config's
        // numeric hash is sent as a decimal string.
        final String currentHashVersion = currentAppStageConfig != null ? Long.toString(currentAppStageConfig.hash) : "0";
        dispatcher.dispatch(AppConfigs.actions.reload(currentHashVersion));
    }

    public AppStageConfig getAppStageConfig() {
        return appConfigsCursor.getState().appConfig();
    }

    public Observable<AppConfigs.ViewState> viewState() {
        return RxStore.asObservable(appConfigsCursor)
                .map(AppConfigs.State::viewState)
                .distinctUntilChanged();
    }

    public Observable<AppConfigs.State> configsUpdates() {
        final AppConfigs.ViewState viewState = appConfigsCursor.getState().viewState();

        // For example, with data present and the last check 10 000 ms ago, 10 000 > 30 000 is
        // false, so no reload happens; with no data, the elapsed time is not consulted at all.
        final boolean checkNotModifiedIfTime =
                !viewState.hasData()
                        || (System.currentTimeMillis() - viewState.lastNotModifiedCheck()) > DELAY_BETWEEN_MODIFICATION_CHECK;

        if (checkNotModifiedIfTime && !viewState.loading()) {
            reload();
        }

        return RxStore.asObservable(appConfigsCursor);
    }

    public Observable<AppStageConfig> appStageConfigUpdates() {
        return configsUpdates()
                .map(AppConfigs.State::appConfig)
                .filter(RxUtils.notNull);
    }
}
