/*
 * Builds reductor Action objects for the leaderboard: each method tags its argument with the
 * matching type constant. The reducer later reads that argument back as value 0.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;

import java.util.List;

public final class LeaderboardActions_AutoImpl implements LeaderboardActions {
  @Override
  public com.yheriatovych.reductor.Action reload() {
    // Reload carries no values, so an empty array is passed.
    return com.yheriatovych.reductor.Action.create(LEADERBOARD_RELOAD, new Object[]{});
  }

  @Override
  public com.yheriatovych.reductor.Action loaded(List<LeaderboardAttendee> leaderboardItems) {
    return com.yheriatovych.reductor.Action.create(LEADERBOARD_LOADED, leaderboardItems);
  }

  @Override
  public com.yheriatovych.reductor.Action loadingFailed(Throwable error) {
    return com.yheriatovych.reductor.Action.create(LEADERBOARD_LOADING_FAILED, error);
  }
}
