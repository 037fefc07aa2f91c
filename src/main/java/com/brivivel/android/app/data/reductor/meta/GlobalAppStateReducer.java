package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;
import com.f.a.a_2;
import com.f.a.l;
import com.github.a.a.a.k;

public final class GlobalAppStateReducer implements l<GlobalAppState> {

    private final l<k<String, AppStageState>> appStatesReducer;
    private final l<AccessSettings.State> accessSettingsReducer;
    private final l<Briefcases.State> briefcasesReducer;
    private final l<AppearanceSettings.State> appearanceSettingsReducer;
    private final l<Home.State> homeStateReducer;
    private final l<EventsState> eventsReducer;

    private GlobalAppStateReducer(
            l<k<String, AppStageState>> appStatesReducer,
            l<AccessSettings.State> accessSettingsReducer,
            l<Briefcases.State> briefcasesReducer,
            l<AppearanceSettings.State> appearanceSettingsReducer,
            l<Home.State> homeStateReducer,
            l<EventsState> eventsReducer) {
        this.appStatesReducer = appStatesReducer;
        this.accessSettingsReducer = accessSettingsReducer;
        this.briefcasesReducer = briefcasesReducer;
        this.appearanceSettingsReducer = appearanceSettingsReducer;
        this.homeStateReducer = homeStateReducer;
        this.eventsReducer = eventsReducer;
    }

    @Override public GlobalAppState reduce(GlobalAppState original, a_2 action) {
        k<String, AppStageState> appStates = null;
        AccessSettings.State accessSettings = null;
        Briefcases.State briefcases = null;
        AppearanceSettings.State appearanceSettings = null;
        Home.State homeState = null;
        EventsState events = null;

        if (original != null) {
            appStates = original.appStates();
            accessSettings = original.accessSettings();
            briefcases = original.briefcases();
            appearanceSettings = original.appearanceSettings();
            homeState = original.homeState();
            events = original.events();
        }

        k<String, AppStageState> appStatesEdit = appStatesReducer.reduce(appStates, action);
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
            return new AutoValue_GlobalAppState(
                    appStatesEdit,
                    accessSettingsEdit,
                    briefcasesEdit,
                    appearanceSettingsEdit,
                    homeStateEdit,
                    eventsEdit
            );
        } else {
            return original;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private l<k<String, AppStageState>> appStatesReducer;
        private l<AccessSettings.State> accessSettingsReducer;
        private l<Briefcases.State> briefcasesReducer;
        private l<AppearanceSettings.State> appearanceSettingsReducer;
        private l<Home.State> homeStateReducer;
        private l<EventsState> eventsReducer;

        private Builder() {
        }

        public Builder appStatesReducer(l<k<String, AppStageState>> appStateStateReducer) {
            this.appStatesReducer = appStateStateReducer;
            return this;
        }

        public Builder accessSettingsReducer(l<AccessSettings.State> accessSettingsReducer) {
            this.accessSettingsReducer = accessSettingsReducer;
            return this;
        }

        public Builder briefcasesReducer(l<Briefcases.State> briefcasesReducer) {
            this.briefcasesReducer = briefcasesReducer;
            return this;
        }

        public Builder appearanceSettingsReducer(l<AppearanceSettings.State> appearanceSettingsReducer) {
            this.appearanceSettingsReducer = appearanceSettingsReducer;
            return this;
        }

        public Builder homeStateReducer(l<Home.State> homeStateReducer) {
            this.homeStateReducer = homeStateReducer;
            return this;
        }

        public Builder eventsReducer(l<EventsState> eventsReducer) {
            this.eventsReducer = eventsReducer;
            return this;
        }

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
