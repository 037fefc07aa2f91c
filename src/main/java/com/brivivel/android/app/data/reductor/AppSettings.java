package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.f.a.a_2;
import com.f.a.b.e_2;
import com.f.a.b_2;
import com.f.a.l;

import java.util.concurrent.TimeUnit;

import rx.f_2;

public interface AppSettings {

    @com.f.a.a.a_2
    interface SettingsActions {
        @com.f.a.a.a_2.a_3(a = RELOAD)
        a_2 reload();

        @com.f.a.a.a_2.a_3(a = UPDATED)
        a_2 updated(HubSettings hubSettings);

        @com.f.a.a.a_2.a_3(a = RELOAD_ERROR)
        a_2 reloadError(Throwable error);

        String RELOAD = "APP_SETTINGS_RELOAD";
        String UPDATED = "APP_SETTINGS_UPDATED";
        String RELOAD_ERROR = "APP_SETTINGS_RELOAD_ERROR";
    }

    SettingsActions actions = b_2.a(SettingsActions.class);

    abstract class ViewState {
        public abstract boolean hasData();
        public abstract boolean loading();
        public static ViewState empty() {
            return ViewState.builder()
                    .hasData(false)
                    .loading(false)
                    .build();
        }

        public static Builder builder() {
            return new $AutoValue_AppSettings_ViewState.Builder();
        }

        abstract Builder toBuilder();

        public abstract ViewState withLoading(boolean loading);

        public abstract static class Builder {
            public abstract Builder hasData(boolean val);
            public abstract Builder loading(boolean loading);
            public abstract ViewState build();
        }
    }

    abstract class State {
        public abstract HubSettings settings();
        public abstract ViewState viewState();

        public static Builder builder() {
            return new AutoValue_AppSettings_State.Builder();
        }

        abstract Builder toBuilder();

        public abstract static class Builder {
            public abstract Builder settings(HubSettings val);
            public abstract Builder viewState(ViewState val);
            public abstract State build();
        }
    }

    abstract class AppSettingsReducer implements l<State> {
        public static AppSettingsReducer create() {
            return new AppSettingsReducerImpl();
        }

        State initialState() {
            return State.builder()
                    .settings(new HubSettings())
                    .viewState(ViewState.empty())
                    .build();
        }

        State reload(State state) {
            return state.toBuilder()
                    .viewState(state.viewState().withLoading(true))
                    .build();
        }

        State updated(State state, HubSettings settings) {
            return settings != null ? state.toBuilder()
                    .settings(settings)
                    .viewState(state.viewState().toBuilder()
                            .hasData(true)
                            .loading(false)
                            .build())
                    .build() : state;
        }

        State rehydrate(State state, Persister persister) {
            final HubSettings loaded = persister.load(StorageKeys.HUB_SETTINGS);

            if (loaded != null) {
                g.a.a_2.a("App settings cache restored");
                state = state.toBuilder()
                        .settings(loaded)
                        .viewState(state.viewState().toBuilder()
                                .hasData(true)
                                .loading(false)
                                .build())
                        .build();
            } else {
                g.a.a_2.a("App settings cache empty");
            }

            return state;
        }
    }

    class EpicsModule {
        AppStageEpic reload(final RpcApi api) {
            return (actions, appState) -> actions.f(e_2.a(SettingsActions.RELOAD))
                    .o(reload -> api
                            .hubSettings()
                            .b()
                            .k(settings -> AppSettings.actions.updated(settings))
                            .l(error -> f_2.b(AppSettings.actions.reloadError(error))));
        }

        AppStageEpic cache(final Persister persister) {
            return (actions, appState) -> actions.f(e_2.a(SettingsActions.UPDATED))
                    .b(5, TimeUnit.MILLISECONDS, rx.g.a_2.c())
                    .c(settings -> {
                        final HubSettings toSave = settings.a(0);
                        persister.save(StorageKeys.HUB_SETTINGS, toSave);
                        g.a.a_2.a("App settings cached: %s", toSave);
                    })
                    .o($ -> f_2.c());
        }
    }
}
