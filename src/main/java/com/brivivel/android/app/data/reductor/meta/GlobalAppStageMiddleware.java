package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.f.a.a_2;
import com.f.a.b_2;
import com.f.a.g_2;
import com.f.a.k;
import com.f.a.n;

public class GlobalAppStageMiddleware implements k<GlobalAppState> {

    public static <T> GlobalAppStageMiddleware create() {
        return new GlobalAppStageMiddleware();
    }

    @Override
    public g_2 create(n<GlobalAppState> store, g_2 next) {
        return (Object action) -> {

            // always forward the action
            next.dispatch(action);

            // handle actions
            if (action instanceof a_2) {

                a_2 a = (a_2)action;

                if ("META_ACTION_DISPATCH_TO_APPSTAGE".equals(a.a)) {

                    String appId = (String)a.a(0);
                    String eventId = (String)a.a(1);
                    a_2 wrapped = (a_2)a.a(2);

                    // Global application snapshot (eventId == null),
                    // rehydrating (wrapped == META_ACTION_REHYDRATE)
                    if (eventId == null && "META_ACTION_REHYDRATE".equals(wrapped.a)) {

                        // hub not null and config is null => restore from persisted
                        AppStageState hub = store.a().getAppStageState(appId, eventId);
                        if (hub != null && hub.configs().appConfig() == null) {

                            Persister persister = (Persister)wrapped.a(0);

                            long t = System.currentTimeMillis();
                            AppStageConfig cached = persister.load(StorageKeys.APP_STAGE_CONFIG_ORIGIN);
                            g.a.a_2.a("Hub snapshot restored from assets (time: %d ms)", System.currentTimeMillis() - t);

                            cached.postParseValidate();

                            a_2 restored = b_2.a(AppConfigs.ConfigActions.class).restoreConfig(cached);

                            next.dispatch(b_2.a(GlobalAppActions.class).dispatchToAppStage(appId, eventId, restored));
                        }
                    }
                }
            }
        };
    }
}
