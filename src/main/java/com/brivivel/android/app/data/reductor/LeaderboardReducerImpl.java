/*
 * Routes each leaderboard action to the matching LeaderboardReducer method by its type constant
 * and casts the payload from value 0.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.yheriatovych.reductor.Action;

import java.util.List;

class LeaderboardReducerImpl extends Leaderboard.LeaderboardReducer {

    @Override
    @SuppressWarnings("PMD.CyclomaticComplexity")
    public Leaderboard.State reduce(Leaderboard.State state, Action action) {

        // The store passes null before any state exists; initial() then supplies an empty,
        // uninitialized board.
        if (state == null) {
            state = initial();
        }

        switch (action.type) {
            case LeaderboardActions.LEADERBOARD_RELOAD: {
                return reload(state);
            }
            case LeaderboardActions.LEADERBOARD_LOADED: {
                return loaded(state, (List<LeaderboardAttendee>) action.getValue(0));
            }
            case LeaderboardActions.LEADERBOARD_LOADING_FAILED: {
                return loadingFailed(state, (Throwable) action.getValue(0));
            }
        }

        // Any other action type returns the same state unchanged.
        return state;
    }
}
