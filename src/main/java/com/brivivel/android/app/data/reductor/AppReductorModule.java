package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.dagger.AppScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppStageMapReducer;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.EventsState;
import com.brivivel.android.app.data.reductor.meta.EventsStateReducer;
import com.brivivel.android.app.data.reductor.meta.GlobalAppActions;
import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.data.reductor.meta.GlobalAppStageMiddleware;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.data.reductor.meta.GlobalAppStateReducer;
import com.brivivel.android.app.data.reductor.meta.Home;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.utils.Utils;
import com.f.a.b.b_2;
import com.f.a.b.e_2;
import com.f.a.g_2;
import com.f.a.k;
import com.f.a.l;
import com.f.a.n;

import g.a.a_2;

import java.util.Set;

import rx.f_2;

public class AppReductorModule {

    @AppScope
    public n<GlobalAppState> provideMetaStore(final Set<GlobalAppEpic> globalAppEpics,
                                              @ForApplication final Persister persister) {

        final GlobalAppStateReducer metaReducer = GlobalAppStateReducer.builder()
                .accessSettingsReducer(AccessSettings.AccessSettingsReducer.create(persister))
                .appStatesReducer(createMetaReducer())
                .briefcasesReducer(Briefcases.BriefcasesReducer.create())
                .appearanceSettingsReducer(AppearanceSettings.AppearanceReducer.create())
                .eventsReducer(EventsStateReducer.builder()
                        .yourEventsReducer(Events.LocalEventsReducer.create())
                        .upcomingEventsReducer(Events.UpcomingEventsReducer.create())
                        .pastEventsReducer(Events.PastEventsReducer.create())
                        .ignoredEventsReducer(Events.IgnoredSuggestedEventsReducer.create())
                        .userEventsReducer(Events.UserEventsReducer.create())
                        .viewStateReducer(Events.ViewStateReducer.create())
                        .build())
                .homeStateReducer(Home.HomeReducer.create())
                .build();

        GlobalAppEpic combinedEpic = combine(globalAppEpics);

        combinedEpic = bufferOnBackpressure(combinedEpic);

        final n<GlobalAppState> store = n.a(metaReducer,
                createLogMiddleware(),
                MainThreadMiddleware.create(),
                GlobalAppStageMiddleware.create(),
                b_2.a(combinedEpic));
        // Restore persisted state right after the store is created
        store.dispatch(com.f.a.b_2.a(GlobalAppActions.class).rehydrate(persister));
        return store;
    }

    private static GlobalAppEpic bufferOnBackpressure(GlobalAppEpic combinedEpic) {
        return (stream, store) -> combinedEpic.run(stream.o(), store);
    }

    private l<com.github.a.a.a.k<String, AppStageState>> createMetaReducer() {
        AppStageMapReducer<String> mapReducerToHandleAppsStages =
                AppStageMapReducer.create(AppStageStateReducer.builder()
                    .attendeesReducer(Attendees.AtendeesReducer.create())
                    .settingsReducer(AppSettings.AppSettingsReducer.create())
                    .configsReducer(AppConfigs.ConfigReducer.create())
                    .leaderboardReducer(Leaderboard.LeaderboardReducer.create())
                    .navigationReducer(AppNavigation.NavigationReducer.create())
                    .build());

        return mapReducerToHandleAppsStages;
    }

    private k<GlobalAppState> createLogMiddleware() {
        return (store, next) -> next;
    }

    private GlobalAppEpic combine(Set<GlobalAppEpic> epics) {
        return (actions, store) -> f_2
                .b(epics)
                .h(epic -> epic.run(actions, store));
    }

    public abstract static class Bindings {
        @ForApplication
        abstract g_2 dispatcher(n<GlobalAppState> store);

        abstract com.f.a.e_2<GlobalAppState> appStateCursor(n<GlobalAppState> store);
    }

    GlobalAppEpic metaEpic() {
        return (actions, store) -> actions
                .f(e_2.a("META_ACTION_RUN_APP_STAGE_EPICS"))
                .j(args -> Utils.extractAppEventKey(args.a(0), args.a(1)))
                .h(keyedByAppEvent -> {
                    return keyedByAppEvent
                            // Each stage epic only sees the actions dispatched to its own app stage
                            .o(epicsWithAppStageIds -> {

                                String appEventId = epicsWithAppStageIds.a(0);
                                String appStageId = epicsWithAppStageIds.a(1);
                                String cacheKey = Utils.extractAppEventKey(appEventId, appStageId);

                                AppStageEpic appStageEpic = epicsWithAppStageIds.a(2);
                                return appStageEpic.run(
                                        actions
                                                .f(action -> action.a.equals("META_ACTION_DISPATCH_TO_APPSTAGE")
                                                        && cacheKey.equals(Utils.extractAppEventKey(action.a(0), action.a(1))))
                                                .k(action -> (com.f.a.a_2) action.a(2)),
                                        com.f.a.f_2
                                                .a(store, state -> state.getAppStageState(appEventId, appStageId)))
                                        .k(able -> able instanceof com.f.a.a_2
                                                ? com.f.a.b_2.a(GlobalAppActions.class).dispatchToAppStage(appEventId, appStageId, (com.f.a.a_2) able)
                                                : able);
                            });
                });
    }

    private static boolean equals(final Object a, final Object b) {
        return a == b || (a != null && a.equals(b));
    }

    com.f.a.e_2<EventsState> eventsStateCursor(final com.f.a.e_2<GlobalAppState> metaStateCursor) {
        return com.f.a.f_2.a(metaStateCursor, GlobalAppState::events);
    }

    com.f.a.e_2<AccessSettings.State> accessCursor(final com.f.a.e_2<GlobalAppState> metaStateCursor) {
        return com.f.a.f_2.a(metaStateCursor, GlobalAppState::accessSettings);
    }

    com.f.a.e_2<Home.State> homeStateCursor(final com.f.a.e_2<GlobalAppState> metaStateCursor) {
        return com.f.a.f_2.a(metaStateCursor, GlobalAppState::homeState);
    }

    private static void dispatchAndLog(g_2 dispatcher, Object as) {
        a_2.a("Action dispatch %s", as);
        dispatcher.dispatch(as);
    }
}
