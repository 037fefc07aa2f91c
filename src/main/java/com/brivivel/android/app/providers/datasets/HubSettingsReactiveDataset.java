/*
 * A persisted hub-settings dataset that defers all fetching to AppSettingsProvider. The superclass
 * receives a preference key, a Jackson type for HubSettings, the mapper and a write handler.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.fasterxml.jackson.databind.ObjectMapper;

import rx.Observable;

/**
 * Reactive dataset that takes its data from {@link AppSettingsProvider}.
 * <br/>
 * Fetching reloads the app settings and returns {@link AppSettingsProvider#hubSettingsUpdates()}.
 */
@Deprecated
public class HubSettingsReactiveDataset extends ReactivePersistentDataset<HubSettings, Void> {

    /**
     * Preference key under which the superclass stores the serialized HubSettings.
     */
    public final static String KEY_FEEDBACK_SETTINGS = "feedback_settings";

    private final AppSettingsProvider appSettingsProvider;

    public HubSettingsReactiveDataset(SharedPreferences preferences, ObjectMapper mapper, Handler writeHandler,
                                      AppSettingsProvider appSettingsProvider) {
        super(KEY_FEEDBACK_SETTINGS,
                preferences,
                mapper
                        .getTypeFactory()
                        .constructType(HubSettings.class),
                mapper, writeHandler);
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    public Observable<HubSettings> getUpdates() {
        return appSettingsProvider.hubSettingsUpdates();
    }

    @Override
    public Observable<HubSettings> update(Void id) {
        // Triggers the reload first and then hands back the shared settings stream, so the
        // reloaded value arrives through that stream rather than as a direct result.
        appSettingsProvider.reload();
        return appSettingsProvider.hubSettingsUpdates();
    }

    @Override
    protected Observable<HubSettings> fetchRemote(HubSettings data, Void id) {
        // Ignores the previously stored data and reuses update.
        return update(id);
    }
}
