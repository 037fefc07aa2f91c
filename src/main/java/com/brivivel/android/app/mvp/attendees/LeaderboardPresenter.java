/*
 * Declares the contract for the leaderboard screen. The presenter reloads the ranking, opens an
 * attendee's details and explains how points are earned, and the view renders items, loading and
 * error state and an explanation footer.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface LeaderboardPresenter extends Presenter<LeaderboardPresenter.View> {
    void reloadLeaderboard();

    void onItemClicked(LeaderboardAttendee item);

    void onHowToGetPointsClicked();

    interface View {
        void setItems(List<LeaderboardAttendee> items);

        /**
         * The implementation passes whether the leaderboard state is initialized as hasItems.
         */
        void setLoading(boolean loading, boolean hasItems);

        void setError(boolean doItemsExist);

        void openAttendeeDetails(String id);

        void showRatingDialog(HubSettings.LeaderboardWeights leaderboardWeights);

        /**
         * Set true when no user is known or the current user is absent from the items.
         */
        void setExplanationFooterVisible(boolean visible);
    }
}
