/*
 * Holds the app stage config slice of a Reductor store, with its reducer, actions and epics. A
 * reload action sets loading, and the reload epic then fetches the hub snapshot for the slug and
 * validates it. That epic emits updated on success, configNotModified on an RPC 304 and
 * reloadError on any other failure, and the reducer folds each into State. At startup, rehydrate
 * installs a config saved earlier by the persister. From then on, cacheConfig watches the store
 * and writes each new non-null config back under the same storage key.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface AppConfigs {

    /**
     * Every method takes the current State and returns a copy made through toBuilder with only the
     * named fields changed.
     */
    abstract class ConfigReducer implements Reducer<State> {
        static ConfigReducer create() {
            return new ConfigReducerImpl();
        }

        /**
         * Starts with no data, no load in progress and no 304 recorded, and leaves appConfig
         * unset.
         */
        State initialState() {
            return State.builder().viewState(ViewState.empty()).build();
        }

        /**
         * If a config is stored under APP_STAGE_CONFIG, it is validated and installed exactly as
         * updated would do it; otherwise the state is returned unchanged.
         */
        State rehydrate(State state, Persister persister) {
            AppStageConfig persistedConfig = persister.load(StorageKeys.APP_STAGE_CONFIG);
            State reducedState = state;
            if (persistedConfig != null) {
                // This runs the same check as the network path in the reload epic, so configs from
                // disk and from the server pass identical validation.
                persistedConfig.postParseValidate();
                reducedState = reducedState.toBuilder()
                        .appConfig(persistedConfig)
                        .viewState(reducedState.viewState().toBuilder()
                            .hasData(true)
                            .loading(false)
                            .lastNotModifiedCheck(0)
                            .build())
                .build();
            }
            return reducedState;
        }

        /**
         * Only turns loading on, keeping any existing config and hasData; the slug is read by the
         * epic, not here.
         */
        State reload(State state, String appSlug) {
            return state.toBuilder().viewState(state.viewState().withLoading(true)).build();
        }

        /**
         * Clears loading but keeps the previous config and hasData, so a failed reload still shows
         * the last good data.
         */
        State reloadError(State state, Throwable e) {
            return state.toBuilder()
                    .viewState(state.viewState().toBuilder()
                            .loading(false)
                            .build())
                    .build();
        }

        /**
         * Resetting lastNotModifiedCheck to 0 marks that the config came from a real update rather
         * than a 304 reply.
         */
        State updated(State state, AppStageConfig snapshot) {
            return state.toBuilder()
                    .appConfig(snapshot)
                    .viewState(state.viewState().toBuilder()
                            .hasData(true)
                            .loading(false)
                            .lastNotModifiedCheck(0)
                            .build())
                    .build();
        }

        /**
         * A restored config is treated exactly like one freshly received from the server.
         */
        State restoreConfig(State state, AppStageConfig config) {
            return updated(state, config);
        }

        /**
         * Records when the server last answered 304 and leaves the config and hasData alone. For
         * example, a 304 at time t keeps lastNotModifiedCheck at t until updated or restoreConfig
         * sets it back to 0.
         */
        State notModified(State state) {
            return state.toBuilder()
                    .viewState(
                            state.viewState().toBuilder()
                                    .loading(false)
                                    .lastNotModifiedCheck(System.currentTimeMillis())
                                    .build())
                    .build();
        }
    }

    @com.yheriatovych.reductor.annotations.ActionCreator
    interface ConfigActions {
        /**
         * The epic filters on these strings, and the action implementation uses the same literals,
         * so the two must stay in step.
         */
        String RELOAD = "APP_CONFIG_RELOAD";
        String UPDATED = "APP_CONFIG_UPDATED";
        String RELOAD_ERROR = "APP_CONFIG_RELOAD_ERROR";
        String RESTORE_CONFIG = "APP_CONFIG_RESTORE";
        String NOT_MODIFIED = "APP_CONFIG_NOT_MODIFIED";

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(RELOAD)
        Action reload(String appSlug);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(UPDATED)
        Action updated(AppStageConfig snapshot);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(RELOAD_ERROR)
        Action reloadError(Throwable printStackTrace);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(RESTORE_CONFIG)
        Action restoreConfig(AppStageConfig config);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(NOT_MODIFIED)
        Action configNotModified();
    }

    /**
     * A single shared action creator that the epics use to build the actions they emit.
     */
    ConfigActions actions = Actions.from(ConfigActions.class);

    class EpicsModule {

        /**
         * switchMap drops an in-flight request when a newer RELOAD arrives, so only the latest
         * slug's result is dispatched. Every inner failure is turned into an action, so one bad
         * fetch does not end the epic.
         */
        AppStageEpic reload(RpcApi api) {
            return (upstream, store) ->
                    upstream.filter(com.yheriatovych.reductor.observable.Epics.ofType(ConfigActions.RELOAD))
                            .switchMap((Action action) -> {
                                // The slug is the action's first value, as placed there by
                                // ConfigActions.reload.
                                String appSlug = (String) action.getValue(0);
                                return api.hubSnapshot(appSlug)
                                      .flatMapObservable((AppStageConfig config) -> {
                                          // If validation throws here, the error flows to
                                          // onErrorResumeNext below and becomes a reloadError.
                                          config.postParseValidate();

                                          timber.log.Timber.d("Hub snapshot updated");
                                          return Observable.just(actions.updated(config));
                                      })
                                      .onErrorResumeNext((Throwable throwable) -> {
                                          if (throwable instanceof JsonRpcException) {
                                              JsonRpcException ex =
                                                      (JsonRpcException) throwable;

                                              // The RPC error code carries the HTTP status. A 304
                                              // means the snapshot hasn't changed and is reported
                                              // as its own action rather than as a failure.
                                              int httpCode = ex.mRpcError.code;
                                              if (httpCode == 304) {
                                                  timber.log.Timber.d("Hub snapshot not modified");
                                                  return Observable.just(actions.configNotModified());
                                              } else {
                                                  timber.log.Timber.e(throwable, "failed to fetch snapshot");
                                              }
                                          } else {
                                              timber.log.Timber.e(throwable, "failed to fetch snapshot");
                                          }

                                          // Reached by every failure except a 304, whether it came
                                          // from the RPC layer or elsewhere.
                                          return Observable.just(actions.reloadError(throwable));
                                      });
                            });
        }

        /*
         * Will persist any new app data onto disk.
         *
         * */
        AppStageEpic cacheConfig(Persister persister) {
            // Watches store state rather than upstream actions, and defer delays subscribing until
            // the epic starts. sample passes on at most the latest state every 200 ms on the main
            // thread. Null configs are dropped, and distinctUntilChanged skips a config equal to
            // the previous one, so unchanged state is not written again.
            return (upstream, store) -> Observable.defer(() -> com.yheriatovych.reductor.rx.RxStore.asObservable(store))
                .sample(200, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(state -> state.configs().appConfig())
                .filter(RxUtils.notNull)
                .distinctUntilChanged()
                .switchMap((AppStageConfig config) -> {
                    // Times the save made directly in this callback, which runs on the main thread
                    // set by sample, and logs how long it took.
                    long start = System.currentTimeMillis();
                    persister.save(StorageKeys.APP_STAGE_CONFIG, config);
                    long duration = (System.currentTimeMillis() - start);
                    timber.log.Timber.d("Hub snapshot cached (time: %d ms)", duration);

                    // onErrorComplete swallows a failing save so the epic keeps running. A
                    // Completable emits no items, so this epic dispatches no actions.
                    return rx.Completable.fromAction(() -> persister.save(StorageKeys.APP_STAGE_CONFIG, config))
                        .subscribeOn(rx.schedulers.Schedulers.computation())
                        .onErrorComplete()
                        .toObservable();
                });
        }

    }

    /**
     * An immutable snapshot of the config slice, holding the view flags and the current
     * AppStageConfig.
     */
    abstract class State {
        static Builder builder() {
            return new AutoValue_AppConfigs_State.Builder();
        }

        public abstract ViewState viewState();

        /**
         * Not set by initialState; only rehydrate, updated and restoreConfig put a config here.
         */
        public abstract AppStageConfig appConfig();

        public abstract Builder toBuilder();

        public abstract static class Builder {
            public abstract Builder viewState(ViewState viewState);
            public abstract Builder appConfig(AppStageConfig config);

            public abstract State build();
        }
    }

    /**
     * Flags describing load progress for the UI, separate from the config data itself.
     */
    abstract class ViewState {
        public static Builder builder() {
            return new $AutoValue_AppConfigs_ViewState.Builder();
        }

        public static ViewState empty() {
            return ViewState.builder()
                    .hasData(false)
                    .loading(false)
                    .lastNotModifiedCheck(0)
                    .build();
        }

        public abstract boolean hasData();
        public abstract boolean loading();
        /**
         * Epoch milliseconds of the last 304 reply, or 0 when no 304 has been seen since the
         * config was last set.
         */
        public abstract long lastNotModifiedCheck();

        public abstract Builder toBuilder();

        /**
         * Returns a copy with only loading changed; reload uses it.
         */
        public abstract ViewState withLoading(boolean loading);

        public static abstract class Builder {
            public abstract Builder hasData(boolean hasData);
            public abstract Builder loading(boolean loading);
            public abstract Builder lastNotModifiedCheck(long check);

            public abstract ViewState build();
        }
    }
}
