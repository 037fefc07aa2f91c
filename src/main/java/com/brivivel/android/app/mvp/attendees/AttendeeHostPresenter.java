/*
 * Declares the contract between the attendees host screen and its presenter. The presenter
 * switches between a people list and a leaderboard, and the view renders titles, the chosen
 * screen, a picker dialog and whether switching is allowed.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;

public interface AttendeeHostPresenter extends Presenter<AttendeeHostPresenter.View> {
    void swithToPeople();

    void switchToLeaderboard();

    void onTitleClicked();

    interface View extends ColoredAppView {
        void setTitle(String title);

        String getDefaultScreenName();

        String getLeaderboardTitle();

        void showPeople();

        void showLeaderboard();

        /**
         * The implementation passes 0 when people is selected and 1 when the leaderboard is,
         * matching the order of the two title arguments.
         */
        void showPeopleOrLeaderboardDialog(String peopleTitle, String leaderboardTitle,
                                           int selectedIndex);

        void setLeaderboardSwitchEnabled(boolean enabled);
    }
}
