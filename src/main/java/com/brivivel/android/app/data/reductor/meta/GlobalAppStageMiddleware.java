/*
 * Adds a step after the reducers for stage-dispatch actions: when a global-level rehydrate finds a
 * stage with no app config, it loads the config from the persister. It then feeds the config back
 * as a restore action wrapped for the same stage. The action is always passed on first, so the
 * check reads the state produced by that rehydrate. The follow-up goes only to the next dispatcher
 * and so never re-enters this middleware.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Middleware;
import com.yheriatovych.reductor.Store;

public class GlobalAppStageMiddleware implements Middleware<GlobalAppState> {

    public static <T> GlobalAppStageMiddleware create() {
        return new GlobalAppStageMiddleware();
    }

    @Override
    public Dispatcher create(Store<GlobalAppState> store, Dispatcher next) {
        // Non-Action objects are still forwarded but trigger nothing else.
        return (Object action) -> {

            // always forward the action
            next.dispatch(action);

            // handle actions
            if (action instanceof Action) {

                Action a = (Action)action;

                if ("META_ACTION_DISPATCH_TO_APPSTAGE".equals(a.type)) {

                    // Positional values match GlobalAppActions.dispatchToAppStage: appId, eventId,
                    // then the wrapped action.
                    String appId = (String)a.getValue(0);
                    String eventId = (String)a.getValue(1);
                    Action wrapped = (Action)a.getValue(2);

                    // Global application snapshot (eventId == null),
                    // rehydrating (wrapped == META_ACTION_REHYDRATE)
                    if (eventId == null && "META_ACTION_REHYDRATE".equals(wrapped.type)) {

                        // hub not null and config is null => restore from persisted
                        AppStageState hub = store.getState().getAppStageState(appId, eventId);
                        // A stage that exists but has no app config after the reducers ran is the
                        // only case that triggers a load; a missing stage or one that already has
                        // a config is left alone.
                        if (hub != null && hub.configs().appConfig() == null) {

                            Persister persister = (Persister)wrapped.getValue(0);

                            // The logged duration covers only the persister load, not validation
                            // or dispatch.
                            long t = System.currentTimeMillis();
                            AppStageConfig cached = persister.load(StorageKeys.APP_STAGE_CONFIG_ORIGIN);
                            timber.log.Timber.d("Hub snapshot restored from assets (time: %d ms)", System.currentTimeMillis() - t);

                            // Validation runs before the config reaches any reducer.
                            cached.postParseValidate();

                            Action restored = Actions.from(AppConfigs.ConfigActions.class).restoreConfig(cached);

                            // The restore action is wrapped again with the same appId and null
                            // eventId, so it reaches the same stage entry.
                            next.dispatch(Actions.from(GlobalAppActions.class).dispatchToAppStage(appId, eventId, restored));
                        }
                    }
                }
            }
        };
    }
}
