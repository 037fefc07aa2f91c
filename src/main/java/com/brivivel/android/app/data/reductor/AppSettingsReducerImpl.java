package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.Persister;
import com.f.a.a_2;

/* package */ class AppSettingsReducerImpl extends AppSettings.AppSettingsReducer {
    @Override
    public AppSettings.State reduce(AppSettings.State state, a_2 action) {
        final AppSettings.State settingsState = null == state ? initialState() : state;
        switch (action.a) {
            case "APP_SETTINGS_RELOAD": {
                return reload(settingsState);
            }
            case "APP_SETTINGS_UPDATED": {
                return updated(settingsState, (HubSettings) action.a(0));
            }
            case "META_ACTION_REHYDRATE": {
                return rehydrate(settingsState, (Persister) action.a(0));
            }
        }
        return settingsState;
    }
}
