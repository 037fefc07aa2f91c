/*
 * Combines one sub-reducer per GlobalAppState slice into a single reducer. Each action goes to all
 * six sub-reducers in a fixed order, and each one gets only its own slice. A new state object is
 * made only when at least one slice reference changes; otherwise the same instance is returned.
 * The reducer can only be obtained through the Builder, which refuses to build unless all six
 * sub-reducers are set.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;
import com.github.andrewoma.dexx.collection.Map;

public final class GlobalAppStateReducer implements Reducer<GlobalAppState> {

    /**
     * Each field reduces one slice and is never null once built.
     */
    private final Reducer<Map<String, AppStageState>> appStatesReducer;
    private final Reducer<AccessSettings.State> accessSettingsReducer;
    private final Reducer<Briefcases.State> briefcasesReducer;
    private final Reducer<AppearanceSettings.State> appearanceSettingsReducer;
    private final Reducer<Home.State> homeStateReducer;
    private final Reducer<EventsState> eventsReducer;

    private GlobalAppStateReducer(
            Reducer<Map<String, AppStageState>> appStatesReducer,
            Reducer<AccessSettings.State> accessSettingsReducer,
            Reducer<Briefcases.State> briefcasesReducer,
            Reducer<AppearanceSettings.State> appearanceSettingsReducer,
            Reducer<Home.State> homeStateReducer,
            Reducer<EventsState> eventsReducer) {
        this.appStatesReducer = appStatesReducer;
        this.accessSettingsReducer = accessSettingsReducer;
        this.briefcasesReducer = briefcasesReducer;
        this.appearanceSettingsReducer = appearanceSettingsReducer;
        this.homeStateReducer = homeStateReducer;
        this.eventsReducer = eventsReducer;
    }

    /**
     * A null original (first dispatch) passes null to every sub-reducer, which then supplies its
     * own initial value.
     */
    @Override public GlobalAppState reduce(GlobalAppState original, Action action) {
        Map<String, AppStageState> appStates = null;
        AccessSettings.State accessSettings = null;
        Briefcases.State briefcases = null;
        AppearanceSettings.State appearanceSettings = null;
        Home.State homeState = null;
        EventsState events = null;

        // Slice locals stay null when there is no original, so the change check below always
        // builds a new state in that case.
        if (original != null) {
            appStates = original.appStates();
            accessSettings = original.accessSettings();
            briefcases = original.briefcases();
            appearanceSettings = original.appearanceSettings();
            homeState = original.homeState();
            events = original.events();
        }

        // Sub-reducers run independently on the same action; none sees another's result from this
        // pass.
        Map<String, AppStageState> appStatesEdit = appStatesReducer.reduce(appStates, action);
        AccessSettings.State accessSettingsEdit = accessSettingsReducer.reduce(accessSettings, action);
        Briefcases.State briefcasesEdit = briefcasesReducer.reduce(briefcases, action);
        AppearanceSettings.State appearanceSettingsEdit = appearanceSettingsReducer.reduce(appearanceSettings, action);
        Home.State homeStateEdit = homeStateReducer.reduce(homeState, action);
        EventsState eventsEdit = eventsReducer.reduce(events, action);

        // don't instantiate a new object if there are no changes
        if (original == null || appStates != appStatesEdit
                || accessSettings != accessSettingsEdit
                || briefcases != briefcasesEdit
                || appearanceSettings != appearanceSettingsEdit
                || homeState != homeStateEdit
                || events != eventsEdit) {
            // Changes are found by reference identity, so a sub-reducer that returns an equal but
            // new object still causes a new state. Example: an action that only HomeReducerImpl
            // handles changes homeState, the other five references stay the same, and one new
            // state holds five reused slices.
            return new AutoValue_GlobalAppState(
                    appStatesEdit,
                    accessSettingsEdit,
                    briefcasesEdit,
                    appearanceSettingsEdit,
                    homeStateEdit,
                    eventsEdit
            );
        } else {
            // Returning the same instance lets subscribers skip work by an identity check.
            return original;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the six sub-reducers in any order; a setter called twice keeps the last value.
     */
    public static class Builder {
        private Reducer<Map<String, AppStageState>> appStatesReducer;
        private Reducer<AccessSettings.State> accessSettingsReducer;
        private Reducer<Briefcases.State> briefcasesReducer;
        private Reducer<AppearanceSettings.State> appearanceSettingsReducer;
        private Reducer<Home.State> homeStateReducer;
        private Reducer<EventsState> eventsReducer;

        private Builder() {
        }

        public Builder appStatesReducer(Reducer<Map<String, AppStageState>> appStateStateReducer) {
            this.appStatesReducer = appStateStateReducer;
            return this;
        }

        public Builder accessSettingsReducer(Reducer<AccessSettings.State> accessSettingsReducer) {
            this.accessSettingsReducer = accessSettingsReducer;
            return this;
        }

        public Builder briefcasesReducer(Reducer<Briefcases.State> briefcasesReducer) {
            this.briefcasesReducer = briefcasesReducer;
            return this;
        }

        public Builder appearanceSettingsReducer(Reducer<AppearanceSettings.State> appearanceSettingsReducer) {
            this.appearanceSettingsReducer = appearanceSettingsReducer;
            return this;
        }

        public Builder homeStateReducer(Reducer<Home.State> homeStateReducer) {
            this.homeStateReducer = homeStateReducer;
            return this;
        }

        public Builder eventsReducer(Reducer<EventsState> eventsReducer) {
            this.eventsReducer = eventsReducer;
            return this;
        }

        /**
         * Each missing reducer is reported by name, checked in declaration order, so only the
         * first gap is named.
         */
        public GlobalAppStateReducer build() {
            if (appStatesReducer == null) {
                throw new IllegalStateException("appStatesReducer should not be null");
            }
            if (accessSettingsReducer == null) {
                throw new IllegalStateException("accessSettingsReducer should not be null");
            }
            if (briefcasesReducer == null) {
                throw new IllegalStateException("briefcasesReducer should not be null");
            }
            if (appearanceSettingsReducer == null) {
                throw new IllegalStateException("appearanceSettingsReducer should not be null");
            }
            if (homeStateReducer == null) {
                throw new IllegalStateException("homeStateReducer should not be null");
            }
            if (eventsReducer == null) {
                throw new IllegalStateException("eventsReducer should not be null");
            }
            return new GlobalAppStateReducer(
                    appStatesReducer,
                    accessSettingsReducer,
                    briefcasesReducer,
                    appearanceSettingsReducer,
                    homeStateReducer,
                    eventsReducer
            );
        }
    }
}
