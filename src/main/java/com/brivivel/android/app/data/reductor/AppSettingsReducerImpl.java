/*
 * Reduces actions into AppSettings.State by matching the action type string and handing the
 * current state, plus the action's first value where needed, to the parent's helper methods.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;

/* package */ class AppSettingsReducerImpl extends AppSettings.AppSettingsReducer {
    @Override
    public AppSettings.State reduce(AppSettings.State state, Action action) {
        // A null state is replaced by initialState() so the helpers never receive null.
        final AppSettings.State settingsState = null == state ? initialState() : state;
        switch (action.type) {
            case "APP_SETTINGS_RELOAD": {
                return reload(settingsState);
            }
            case "APP_SETTINGS_RELOAD_ERROR": {
                return reloadError(settingsState);
            }
            case "APP_SETTINGS_UPDATED": {
                // The cast throws ClassCastException if the first value is not a HubSettings.
                return updated(settingsState, (HubSettings) action.getValue(0));
            }
            case "META_ACTION_REHYDRATE": {
                return rehydrate(settingsState, (Persister) action.getValue(0));
            }
        }
        // Unrecognised action types return the state unchanged.
        return settingsState;
    }
}
