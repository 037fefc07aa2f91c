/*
 * Builds the application's single Store<GlobalAppState> and the cursors and epics that work on it.
 * provideMetaStore composes the global reducer from per-feature reducers, including a reducer over
 * a map of AppStageState keyed by String. It merges every injected GlobalAppEpic into one buffered
 * epic and installs the middlewares, with the epic middleware last in the list. Right after
 * creating the store, it dispatches rehydrate so persisted values enter the state. metaEpic starts
 * an AppStageEpic for one event/stage pair, feeds it only the actions addressed to that pair, and
 * wraps that epic's actions back with dispatchToAppStage.
 */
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
import com.yheriatovych.reductor.observable.EpicMiddleware;
import com.yheriatovych.reductor.observable.Epics;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Middleware;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Store;

import timber.log.Timber;

import java.util.Set;

import rx.Observable;

public class AppReductorModule {

    @AppScope
    public Store<GlobalAppState> provideMetaStore(final Set<GlobalAppEpic> globalAppEpics,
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

        // Merges all injected epics so a single EpicMiddleware runs them; with an empty set, the
        // combined epic emits nothing.
        GlobalAppEpic combinedEpic = combine(globalAppEpics);

        // Buffers the incoming action stream so that epics consuming it more slowly than actions
        // are dispatched do not fail for lack of backpressure.
        combinedEpic = bufferOnBackpressure(combinedEpic);

        // Middlewares are passed in this order, with the epic middleware last.
        final Store<GlobalAppState> store = Store.create(metaReducer,
                createLogMiddleware(),
                MainThreadMiddleware.create(),
                GlobalAppStageMiddleware.create(),
                EpicMiddleware.create(combinedEpic));
        // Restore persisted state right after the store is created
        store.dispatch(com.yheriatovych.reductor.Actions.from(GlobalAppActions.class).rehydrate(persister));
        return store;
    }

    private static GlobalAppEpic bufferOnBackpressure(GlobalAppEpic combinedEpic) {
        // The buffer is applied to the stream given to each run, and the store is passed on
        // unchanged.
        return (stream, store) -> combinedEpic.run(stream.onBackpressureBuffer(), store);
    }

    private Reducer<com.github.andrewoma.dexx.collection.Map<String, AppStageState>> createMetaReducer() {
        // Every app stage is reduced by the same AppStageStateReducer, composed from the
        // attendees, settings, configs, leaderboard and navigation reducers.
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

    private Middleware<GlobalAppState> createLogMiddleware() {
        // Pass-through middleware: it returns next as is, so actions are neither logged nor
        // altered here.
        return (store, next) -> next;
    }

    private GlobalAppEpic combine(Set<GlobalAppEpic> epics) {
        // Every epic receives the same actions stream and store, and their outputs are merged by
        // flatMap. An error from any one epic ends the merged stream.
        return (actions, store) -> Observable
                .from(epics)
                .flatMap(epic -> epic.run(actions, store));
    }

    /**
     * Abstract bindings that expose the one store both as the application Dispatcher and as a
     * Cursor over GlobalAppState.
     */
    public abstract static class Bindings {
        @ForApplication
        abstract Dispatcher dispatcher(Store<GlobalAppState> store);

        abstract com.yheriatovych.reductor.Cursor<GlobalAppState> appStateCursor(Store<GlobalAppState> store);
    }

    GlobalAppEpic metaEpic() {
        // Run actions are grouped by the key built from values 0 and 1, the event id and stage id,
        // so each event/stage pair gets its own group.
        return (actions, store) -> actions
                .filter(Epics.ofType("META_ACTION_RUN_APP_STAGE_EPICS"))
                .groupBy(args -> Utils.extractAppEventKey(args.getValue(0), args.getValue(1)))
                .flatMap(keyedByAppEvent -> {
                    // Within one pair, switchMap unsubscribes the epic started by the previous run
                    // action when a newer one arrives, so at most one epic per pair is active.
                    return keyedByAppEvent
                            // Each stage epic only sees the actions dispatched to its own app stage
                            .switchMap(epicsWithAppStageIds -> {

                                String appEventId = epicsWithAppStageIds.getValue(0);
                                String appStageId = epicsWithAppStageIds.getValue(1);
                                String cacheKey = Utils.extractAppEventKey(appEventId, appStageId);

                                // Value 2 of the run action is the AppStageEpic to start; its
                                // store is a cursor narrowed to this pair's AppStageState.
                                AppStageEpic appStageEpic = epicsWithAppStageIds.getValue(2);
                                // The filter keeps only META_ACTION_DISPATCH_TO_APPSTAGE actions
                                // whose event/stage key matches, and unwraps value 2 as the inner
                                // Action. Emitted Actions are rewrapped with dispatchToAppStage
                                // for the same pair; other values pass through unchanged.
                                return appStageEpic.run(
                                        actions
                                                .filter(action -> action.type.equals("META_ACTION_DISPATCH_TO_APPSTAGE")
                                                        && cacheKey.equals(Utils.extractAppEventKey(action.getValue(0), action.getValue(1))))
                                                .map(action -> (com.yheriatovych.reductor.Action) action.getValue(2)),
                                        com.yheriatovych.reductor.Cursors
                                                .map(store, state -> state.getAppStageState(appEventId, appStageId)))
                                        .map(able -> able instanceof com.yheriatovych.reductor.Action
                                                ? com.yheriatovych.reductor.Actions.from(GlobalAppActions.class).dispatchToAppStage(appEventId, appStageId, (com.yheriatovych.reductor.Action) able)
                                                : able);
                            });
                });
    }

    /**
     * Null-tolerant equality: two nulls are equal, and null is never equal to a non-null value.
     */
    private static boolean equals(final Object a, final Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Narrows the global cursor to the events part of the state.
     */
    com.yheriatovych.reductor.Cursor<EventsState> eventsStateCursor(final com.yheriatovych.reductor.Cursor<GlobalAppState> metaStateCursor) {
        return com.yheriatovych.reductor.Cursors.map(metaStateCursor, GlobalAppState::events);
    }

    /**
     * Narrows the global cursor to the access settings.
     */
    com.yheriatovych.reductor.Cursor<AccessSettings.State> accessCursor(final com.yheriatovych.reductor.Cursor<GlobalAppState> metaStateCursor) {
        return com.yheriatovych.reductor.Cursors.map(metaStateCursor, GlobalAppState::accessSettings);
    }

    /**
     * Narrows the global cursor to the home state.
     */
    com.yheriatovych.reductor.Cursor<Home.State> homeStateCursor(final com.yheriatovych.reductor.Cursor<GlobalAppState> metaStateCursor) {
        return com.yheriatovych.reductor.Cursors.map(metaStateCursor, GlobalAppState::homeState);
    }

    /**
     * Logs before dispatching, so the log line is written even if dispatch throws.
     */
    private static void dispatchAndLog(Dispatcher dispatcher, Object as) {
        Timber.d("Action dispatch %s", as);
        dispatcher.dispatch(as);
    }
}
