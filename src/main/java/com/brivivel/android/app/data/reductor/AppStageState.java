/*
 * Immutable root store state with one sub-state per feature slice; AppStageStateReducer fills each
 * slice from its matching reducer.
 */
package com.brivivel.android.app.data.reductor;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AppStageState {

    public abstract Attendees.State attendees();
    public abstract Leaderboard.State leaderboard();
    public abstract AppSettings.State settings();
    public abstract AppConfigs.State configs();
    public abstract AppNavigation.State navigation();
}
