package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;

import java.util.List;

public final class LeaderboardActions_AutoImpl implements LeaderboardActions {
  @Override
  public com.f.a.Action reload() {
    return com.f.a.Action.create(LEADERBOARD_RELOAD, new Object[]{});
  }

  @Override
  public com.f.a.Action loaded(List<LeaderboardAttendee> leaderboardItems) {
    return com.f.a.Action.create(LEADERBOARD_LOADED, leaderboardItems);
  }

  @Override
  public com.f.a.Action loadingFailed(Throwable error) {
    return com.f.a.Action.create(LEADERBOARD_LOADING_FAILED, error);
  }
}
