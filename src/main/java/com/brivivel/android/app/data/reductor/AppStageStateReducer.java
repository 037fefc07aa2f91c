/*
 * Combines five feature reducers into one reducer for AppStageState. Each action is passed to
 * every sub-reducer in a fixed order, together with that reducer's previous slice. A new root is
 * built only when some slice comes back as a different object. Instances come only from Builder,
 * whose build() refuses to finish until all five reducers are set.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;

public final class AppStageStateReducer implements Reducer<AppStageState> {

    /**
     * Each of these reducers is called on every action; none is null, because build() checks all
     * five.
     */
    private final Reducer<Attendees.State> attendeesReducer;

    private final Reducer<Leaderboard.State> leaderboardReducer;

    private final Reducer<AppSettings.State> settingsReducer;

    private final Reducer<AppConfigs.State> configsReducer;

    private final Reducer<AppNavigation.State> navigationReducer;

    private AppStageStateReducer(Reducer<Attendees.State> attendeesReducer,
                                 Reducer<Leaderboard.State> leaderboardReducer,
                                 Reducer<AppSettings.State> settingsReducer,
                                 Reducer<AppConfigs.State> configsReducer,
                                 Reducer<AppNavigation.State> navigationReducer) {
        this.attendeesReducer = attendeesReducer;
        this.leaderboardReducer = leaderboardReducer;
        this.settingsReducer = settingsReducer;
        this.configsReducer = configsReducer;
        this.navigationReducer = navigationReducer;
    }

    /**
     * On the first call the state is null, so every previous slice stays null and each sub-reducer
     * receives null; the shown slice reducers replace that with their initial state.
     */
    @Override
    public AppStageState reduce(AppStageState state, Action action) {
        Attendees.State attendeesState = null;
        Leaderboard.State leaderboardState = null;
        AppSettings.State settingsState = null;
        AppConfigs.State configsState = null;
        AppNavigation.State navigationState = null;

        if (null != state) {
            attendeesState = state.attendees();
            leaderboardState = state.leaderboard();
            settingsState = state.settings();
            configsState = state.configs();
            navigationState = state.navigation();
        }

        // All five reducers run even when an action concerns one slice; the shown slice reducers
        // return their input object for action types they do not handle.
        final Attendees.State newAttendeesState = attendeesReducer
                .reduce(attendeesState, action);
        final Leaderboard.State newLeaderboardState = leaderboardReducer
                .reduce(leaderboardState, action);
        final AppSettings.State newSettingsState = settingsReducer
                .reduce(settingsState, action);
        final AppConfigs.State newConfigsState = configsReducer
                .reduce(configsState, action);
        final AppNavigation.State newNavigationState = navigationReducer
                .reduce(navigationState, action);

        // Comparison is by reference, not equals(). Example: if only the settings reducer returns
        // a new object, a new root is built that reuses the other four slices. If all five come
        // back identical, the old root object itself is returned.
        if(null == state ||
                   attendeesState != newAttendeesState ||
                   leaderboardState != newLeaderboardState ||
                   settingsState != newSettingsState ||
                   configsState != newConfigsState ||
                   navigationState != newNavigationState) {
            // A null incoming state always takes this branch, since there is no previous root to
            // reuse.
            return new AutoValue_AppStageState(
                    newAttendeesState,
                    newLeaderboardState,
                    newSettingsState,
                    newConfigsState,
                    newNavigationState
            );
        } else {
            return state;
        }
    }

    /**
     * The constructor is private, so this builder is the only way to create the combined reducer.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Setters may be called in any order and repeated; the last value set wins.
         */
        private Reducer<Attendees.State> attendeesReducer;
        private Reducer<Leaderboard.State> leaderboardReducer;
        private Reducer<AppSettings.State> settingsReducer;
        private Reducer<AppConfigs.State> configsReducer;
        private Reducer<AppNavigation.State> navigationReducer;

        private Builder() {
        }

        public Builder attendeesReducer(Reducer<Attendees.State> attendeesReducer) {
            this.attendeesReducer = attendeesReducer;
            return this;
        }

        public Builder leaderboardReducer(Reducer<Leaderboard.State> leaderboardReducer) {
            this.leaderboardReducer = leaderboardReducer;
            return this;
        }

        public Builder settingsReducer(Reducer<AppSettings.State> settingsReducer) {
            this.settingsReducer = settingsReducer;
            return this;
        }

        public Builder configsReducer(Reducer<AppConfigs.State> configsReducer) {
            this.configsReducer = configsReducer;
            return this;
        }

        public Builder navigationReducer(Reducer<AppNavigation.State> navigationReducer) {
            this.navigationReducer = navigationReducer;
            return this;
        }

        /**
         * Checks run in field order and throw IllegalStateException naming the first missing
         * reducer, so a partly configured combiner never reaches reduce().
         */
        public AppStageStateReducer build() {
            if (null == attendeesReducer) {
                throw new IllegalStateException("attendeesReducer should not be null");
            }
            if (null == leaderboardReducer) {
                throw new IllegalStateException("leaderboardReducer should not be null");
            }
            if (null == settingsReducer) {
                throw new IllegalStateException("settingsReducer should not be null");
            }
            if(null == configsReducer) {
                throw new IllegalStateException("configsReducer should not be null");
            }
            if (null == navigationReducer) {
                throw new IllegalStateException("navigationReducer should not be null");
            }
            return new AppStageStateReducer(
                    attendeesReducer,
                    leaderboardReducer,
                    settingsReducer,
                    configsReducer,
                    navigationReducer
            );
        }
    }
}
