/*
 * Turns app-config actions into a new config state by switching on the action's type string and
 * handing the action's first value, cast to the type that action carries, to the matching handler
 * method.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;

class ConfigReducerImpl extends AppConfigs.ConfigReducer {

    @Override
    public AppConfigs.State reduce(AppConfigs.State prevState, Action action) {
        // A null previous state is replaced by initialState() first, so every handler receives a
        // non-null state.
        AppConfigs.State state = prevState != null ? prevState : initialState();
        switch (action.type) {
            case "META_ACTION_REHYDRATE":
                // Each cast assumes the payload type; a mismatched payload throws
                // ClassCastException.
                state = rehydrate(state, (Persister) action.getValue(0));
                break;
            case "APP_CONFIG_UPDATED":
                state = updated(state, (AppStageConfig) action.getValue(0));
                break;
            case "APP_CONFIG_RELOAD":
                state = reload(state, (String) action.getValue(0));
                break;
            case "APP_CONFIG_NOT_MODIFIED":
                // This action carries no payload, so nothing is read from it.
                state = notModified(state);
                break;
            case "APP_CONFIG_RELOAD_ERROR":
                state = reloadError(state, (Throwable) action.getValue(0));
                break;
            case "APP_CONFIG_RESTORE":
                state = restoreConfig(state, (AppStageConfig) action.getValue(0));
                break;
            // Unrecognised action types return the incoming state unchanged, or initialState()
            // when it was null.
            default:
                break;
        }
        return state;
    }

}
