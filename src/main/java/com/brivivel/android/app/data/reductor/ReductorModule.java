/*
 * Derives per-app views of the global store. Most methods map a parent cursor to a narrower one,
 * starting from the app stage state picked by app id and event id, so a consumer sees only its
 * slice. The dispatcher forwards each action to the global dispatcher. A reductor Action is also
 * sent a second time, wrapped for the matching app stage.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.GlobalAppActions;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Cursors;
import com.yheriatovych.reductor.Dispatcher;

public class ReductorModule {

    Cursor<AppStageState> provideAppStateCursor(@AppId String appId,
                                                @EventId String eventId,
                                                Cursor<GlobalAppState> globalAppState) {
        // The mapping is applied to the global state each time it is read, so this cursor keeps
        // following the current state for this app and event pair.
        return Cursors.map(globalAppState, state -> state.getAppStageState(appId, eventId));
    }

    Dispatcher provideDispatcher(@AppId String appId,
                                 @EventId String eventId,
                                 @ForApplication Dispatcher globalDispatcher) {
        GlobalAppActions actions = com.yheriatovych.reductor.Actions.from(GlobalAppActions.class);
        return action -> {
            // Every dispatched object, Action or not, reaches the global dispatcher first.
            globalDispatcher.dispatch(action);
            // Only reductor Action instances are wrapped by dispatchToAppStage, so other objects
            // go to the global dispatcher alone. An Action therefore reaches it twice: once as is
            // and once addressed to this app and event.
            if (action instanceof com.yheriatovych.reductor.Action) {
                globalDispatcher.dispatch(actions.dispatchToAppStage(
                        appId, eventId, (com.yheriatovych.reductor.Action) action
                ));
            }
        };
    }

    Cursor<Attendees.State> attendeesCursor(Cursor<AppStageState> appStateCursor) {
        return Cursors.map(appStateCursor, AppStageState::attendees);
    }

    Cursor<AppSettings.State> settingsCursor(Cursor<AppStageState> appStateCursor) {
        return Cursors.map(appStateCursor, AppStageState::settings);
    }

    /**
     * Chained from settingsCursor, so it reads the settings field of the current app's settings
     * state.
     */
    Cursor<HubSettings> hubSettingsCursor(Cursor<AppSettings.State> settingsCursor) {
        return Cursors.map(settingsCursor, AppSettings.State::settings);
    }

    Cursor<AppConfigs.State> appConfigCursor(Cursor<AppStageState> appStateCursor) {
        return Cursors.map(appStateCursor, AppStageState::configs);
    }

    Cursor<AppearanceSettings.State> appAppearanceState(Cursor<GlobalAppState> globalAppStateCursor) {
        // Appearance and briefcases are mapped from the global state, not from the app stage, so
        // no app or event id picks them.
        return Cursors.map(globalAppStateCursor, GlobalAppState::appearanceSettings);
    }

    Cursor<AppearanceSettings.Colors> appColorsCursor(
            Cursor<AppearanceSettings.State> appearanceCursor
    ) {
        return Cursors.map(appearanceCursor, AppearanceSettings.State::colors);
    }

    Cursor<Leaderboard.State> leaderboardCursor(Cursor<AppStageState> appStateCursor) {
        return Cursors.map(appStateCursor, AppStageState::leaderboard);
    }

    Cursor<Briefcases.State> briefcasesCursor(Cursor<GlobalAppState> globalAppStateCursor) {
        return Cursors.map(globalAppStateCursor, GlobalAppState::briefcases);
    }

    Cursor<AppNavigation.State> navigationCursor(Cursor<AppStageState> appStateCursor) {
        return Cursors.map(appStateCursor, AppStageState::navigation);
    }
}
