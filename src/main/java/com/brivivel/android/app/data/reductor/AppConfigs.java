package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.f.a.a_2;
import com.f.a.b_2;
import com.f.a.l;

import java.util.concurrent.TimeUnit;

import rx.f_2;

public interface AppConfigs {

    abstract class ConfigReducer implements l<State> {
        static ConfigReducer create() {
            return new ConfigReducerImpl();
        }

        State initialState() {
            return State.builder().viewState(ViewState.empty()).build();
        }

        State rehydrate(State state, Persister persister) {
            AppStageConfig persistedConfig = persister.load(StorageKeys.APP_STAGE_CONFIG);
            State reducedState = state;
            if (persistedConfig != null) {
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

        State reload(State state, String appSlug) {
            return state.toBuilder().viewState(state.viewState().withLoading(true)).build();
        }

        State reloadError(State state, Throwable e) {
            return state.toBuilder()
                    .viewState(state.viewState().toBuilder()
                            .loading(false)
                            .build())
                    .build();
        }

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

        State restoreConfig(State state, AppStageConfig config) {
            return updated(state, config);
        }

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

    @com.f.a.a.a_2
    interface ConfigActions {
        String RELOAD = "APP_CONFIG_RELOAD";
        String UPDATED = "APP_CONFIG_UPDATED";
        String RELOAD_ERROR = "APP_CONFIG_RELOAD_ERROR";
        String RESTORE_CONFIG = "APP_CONFIG_RESTORE";
        String NOT_MODIFIED = "APP_CONFIG_NOT_MODIFIED";

        @com.f.a.a.a_2.a_3(a = RELOAD)
        a_2 reload(String appSlug);

        @com.f.a.a.a_2.a_3(a = UPDATED)
        a_2 updated(AppStageConfig snapshot);

        @com.f.a.a.a_2.a_3(a = RELOAD_ERROR)
        a_2 reloadError(Throwable printStackTrace);

        @com.f.a.a.a_2.a_3(a = RESTORE_CONFIG)
        a_2 restoreConfig(AppStageConfig config);

        @com.f.a.a.a_2.a_3(a = NOT_MODIFIED)
        a_2 configNotModified();
    }

    ConfigActions actions = b_2.a(ConfigActions.class);

    class EpicsModule {

        AppStageEpic reload(RpcApi api) {
            return (upstream, store) ->
                    upstream.f(com.f.a.b.e_2.a(ConfigActions.RELOAD))
                            .o((a_2 action) -> {
                                String appSlug = (String) action.a(0);
                                return api.hubSnapshot(appSlug)
                                      .b((AppStageConfig config) -> {
                                          config.postParseValidate();

                                          g.a.a_2.a("Hub snapshot updated");
                                          return f_2.b(actions.updated(config));
                                      })
                                      .l((Throwable throwable) -> {
                                          if (throwable instanceof JsonRpcException) {
                                              JsonRpcException ex =
                                                      (JsonRpcException) throwable;

                                              int httpCode = ex.mRpcError.code;
                                              if (httpCode == 304) {
                                                  g.a.a_2.a("Hub snapshot not modified");
                                                  return f_2.b(actions.configNotModified());
                                              } else {
                                                  g.a.a_2.b(throwable, "failed to fetch snapshot");
                                              }
                                          } else {
                                              g.a.a_2.b(throwable, "failed to fetch snapshot");
                                          }

                                          return f_2.b(actions.reloadError(throwable));
                                      });
                            });
        }

        /*
         * Will persist any new app data onto disk.
         *
         * */
        AppStageEpic cacheConfig(Persister persister) {
            return (upstream, store) -> f_2.a(() -> com.f.a.c.a_2.a(store))
                .d(200, TimeUnit.MILLISECONDS, rx.a.b.a_2.a())
                .k(state -> state.configs().appConfig())
                .f(RxUtils.notNull)
                .i()
                .o((AppStageConfig config) -> {
                    long start = System.currentTimeMillis();
                    persister.save(StorageKeys.APP_STAGE_CONFIG, config);
                    long duration = (System.currentTimeMillis() - start);
                    g.a.a_2.a("Hub snapshot cached (time: %d ms)", duration);

                    return rx.b_2.a(() -> persister.save(StorageKeys.APP_STAGE_CONFIG, config))
                        .b(rx.g.a_2.c())
                        .a()
                        .c();
                });
        }

    }

    abstract class State {
        static Builder builder() {
            return new AutoValue_AppConfigs_State.Builder();
        }

        public abstract ViewState viewState();

        public abstract AppStageConfig appConfig();

        public abstract Builder toBuilder();

        public abstract static class Builder {
            public abstract Builder viewState(ViewState viewState);
            public abstract Builder appConfig(AppStageConfig config);

            public abstract State build();
        }
    }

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
        public abstract long lastNotModifiedCheck();

        public abstract Builder toBuilder();

        public abstract ViewState withLoading(boolean loading);

        public static abstract class Builder {
            public abstract Builder hasData(boolean hasData);
            public abstract Builder loading(boolean loading);
            public abstract Builder lastNotModifiedCheck(long check);

            public abstract ViewState build();
        }
    }
}
