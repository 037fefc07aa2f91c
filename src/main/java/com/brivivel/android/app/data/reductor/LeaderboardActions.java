package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.f.a.Action;
import com.f.a.a.AutoAction;

import java.util.List;

@AutoAction
public interface LeaderboardActions {

    String LEADERBOARD_RELOAD = "LEADERBOARD_RELOAD";
    String LEADERBOARD_LOADED = "LEADERBOARD_LOADED";
    String LEADERBOARD_LOADING_FAILED = "LEADERBOARD_LOADING_FAILED";

    @AutoAction.Type(LEADERBOARD_RELOAD)
    Action reload();

    @AutoAction.Type(LEADERBOARD_LOADED)
    Action loaded(List<LeaderboardAttendee> leaderboardItems);

    @AutoAction.Type(LEADERBOARD_LOADING_FAILED)
    Action loadingFailed(Throwable error);
}
