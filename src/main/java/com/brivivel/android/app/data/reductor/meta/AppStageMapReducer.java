package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.data.reductor.AppStageStateReducer;
import com.brivivel.android.app.utils.Utils;
import com.github.andrewoma.dexx.collection.Map;
import com.github.andrewoma.dexx.collection.Maps;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;

/**
 * Reduces the states of all the app stages (the hub and every event), keyed by app and event.
 * An action reaches an app stage wrapped in {@link GlobalAppActions#dispatchToAppStage}: the wrapped action
 * is reduced into the state of the addressed app stage only, the state is created on the first action.
 */
public final class AppStageMapReducer<K> implements Reducer<Map<K, AppStageState>> {

    private final Reducer<AppStageState> appStageStateReducer;

    private AppStageMapReducer(Reducer<AppStageState> appStageStateReducer) {
        this.appStageStateReducer = appStageStateReducer;
    }

    public static <K> AppStageMapReducer<K> create(AppStageStateReducer appStageStateReducer) {
        if (appStageStateReducer == null) {
            throw new IllegalStateException("appStageStateReducer should not be null");
        }
        return new AppStageMapReducer<>(appStageStateReducer);
    }

    @Override
    public Map<K, AppStageState> reduce(Map<K, AppStageState> states, Action action) {
        if (states == null) {
            states = Maps.of();
        }
        if (GlobalAppActions.DISPATCH_TO_APPSTAGE.equals(action.type)) {
            final K key = keyOf(action.getValue(0), action.getValue(1));
            final Action wrapped = action.getValue(2);

            final AppStageState state = states.get(key);
            final AppStageState newState = appStageStateReducer.reduce(state, wrapped);
            if (newState != state) {
                states = states.put(key, newState);
            }
        }
        return states;
    }

    @SuppressWarnings("unchecked")
    private K keyOf(String appId, String eventId) {
        // same key as GlobalAppState.getAppStageState(appId, eventId)
        return (K) Utils.extractAppEventKey(appId, eventId);
    }
}
