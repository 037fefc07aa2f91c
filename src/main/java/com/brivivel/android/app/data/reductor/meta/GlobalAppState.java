/*
 * Immutable root of the global store: a map of app-stage states keyed by an app/event key, plus
 * access, briefcase, appearance, home and events slices.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.utils.Utils;
import com.github.andrewoma.dexx.collection.Map;

public abstract class GlobalAppState {

    abstract Map<String, AppStageState> appStates();

    public abstract AccessSettings.State accessSettings();

    public abstract Briefcases.State briefcases();

    public abstract AppearanceSettings.State appearanceSettings();

    public abstract Home.State homeState();

    public abstract EventsState events();

    /**
     * Builds the key with Utils.extractAppEventKey, so callers pass the same appId/eventId pair
     * used when the entry was stored; the middleware passes a null eventId.
     */
    public AppStageState getAppStageState(String appId, String eventId) {
        String key = Utils.extractAppEventKey(appId, eventId);
        return appStates().get(key);
    }
}
