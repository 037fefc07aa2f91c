/*
 * Wires the app-settings part of a Reductor store. A RELOAD action marks the view as loading. The
 * reload epic then fetches hub settings over RPC and emits either UPDATED with the result or
 * RELOAD_ERROR. The reducer stores UPDATED settings and clears the loading flag; the cache epic
 * saves the same payload through the persister. rehydrate reads that saved copy back into a state,
 * so persisted settings can appear before any fetch completes.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.observable.Epics;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface AppSettings {

    @com.yheriatovych.reductor.annotations.ActionCreator
    interface SettingsActions {
        @com.yheriatovych.reductor.annotations.ActionCreator.Action(RELOAD)
        Action reload();

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(UPDATED)
        Action updated(HubSettings hubSettings);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(RELOAD_ERROR)
        Action reloadError(Throwable error);

        String RELOAD = "APP_SETTINGS_RELOAD";
        String UPDATED = "APP_SETTINGS_UPDATED";
        String RELOAD_ERROR = "APP_SETTINGS_RELOAD_ERROR";
    }

    /**
     * Generated proxy for the action-creator interface; the epics build their result actions
     * through it, so the action type strings match the ones the reducer and filters use.
     */
    SettingsActions actions = Actions.from(SettingsActions.class);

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

        /**
         * Replaces only the loading flag, so hasData survives a reload or a failed reload.
         */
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

    abstract class AppSettingsReducer implements Reducer<State> {
        public static AppSettingsReducer create() {
            return new AppSettingsReducerImpl();
        }

        /**
         * Starts with an empty HubSettings object rather than null, with hasData and loading both
         * false.
         */
        State initialState() {
            return State.builder()
                    .settings(new HubSettings())
                    .viewState(ViewState.empty())
                    .build();
        }

        /**
         * Keeps the current settings, so data already shown stays available while the request
         * runs.
         */
        State reload(State state) {
            return state.toBuilder()
                    .viewState(state.viewState().withLoading(true))
                    .build();
        }

        /**
         * The error itself is not stored; only loading is cleared, leaving the settings and
         * hasData as they were.
         */
        State reloadError(State state) {
            return state.toBuilder()
                    .viewState(state.viewState().withLoading(false))
                    .build();
        }

        /**
         * A null payload returns the state untouched, including its loading flag; otherwise the
         * settings are replaced and the view is marked as having data and not loading.
         */
        State updated(State state, HubSettings settings) {
            return settings != null ? state.toBuilder()
                    .settings(settings)
                    .viewState(state.viewState().toBuilder()
                            .hasData(true)
                            .loading(false)
                            .build())
                    .build() : state;
        }

        /**
         * A cache miss returns the given state as is; a hit behaves like an update with the stored
         * settings.
         */
        State rehydrate(State state, Persister persister) {
            final HubSettings loaded = persister.load(StorageKeys.HUB_SETTINGS);

            if (loaded != null) {
                timber.log.Timber.d("App settings cache restored");
                state = state.toBuilder()
                        .settings(loaded)
                        .viewState(state.viewState().toBuilder()
                                .hasData(true)
                                .loading(false)
                                .build())
                        .build();
            } else {
                timber.log.Timber.d("App settings cache empty");
            }

            return state;
        }
    }

    class EpicsModule {
        AppStageEpic reload(final RpcApi api) {
            // switchMap drops a still-running request when a newer RELOAD arrives. The error
            // handler turns a failure into a RELOAD_ERROR action, so the epic keeps listening
            // after an error.
            return (actions, appState) -> actions.filter(Epics.ofType(SettingsActions.RELOAD))
                    .switchMap(reload -> api
                            .hubSettings()
                            .toObservable()
                            .map(settings -> AppSettings.actions.updated(settings))
                            .onErrorResumeNext(error -> Observable.just(AppSettings.actions.reloadError(error))));
        }

        AppStageEpic cache(final Persister persister) {
            // Debouncing for 5 ms on the computation scheduler means a burst of UPDATED actions
            // within that window saves only the last one.
            return (actions, appState) -> actions.filter(Epics.ofType(SettingsActions.UPDATED))
                    .debounce(5, TimeUnit.MILLISECONDS, rx.schedulers.Schedulers.computation())
                    .doOnNext(settings -> {
                        // The first argument of the UPDATED action is the HubSettings passed to
                        // updated().
                        final HubSettings toSave = settings.getValue(0);
                        persister.save(StorageKeys.HUB_SETTINGS, toSave);
                        timber.log.Timber.d("App settings cached: %s", toSave);
                    })
                    .switchMap($ -> Observable.empty());
        }
    }
}
