/*
 * Declares the contract for the attendee list screen. The presenter handles paging, refresh,
 * sorting and sign-up requests, and the view renders the filtered list, loading and error states,
 * a sorting picker and a login action.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.utils.FlowUtils;

import java.util.List;

public interface AttendeesPresenter extends Presenter<AttendeesPresenter.View> {
    void onListEndReached();

    void refresh();

    void onAttendeeSortingChanged(AttendeeSorting filter);

    void sortByClicked();

    void onSignupClicked();


    interface View {
        /**
         * The implementation passes whether data is already present as the animate flag.
         */
        void setReloading(boolean reloading, boolean animate);

        void setLoadingMore(boolean loadingMore);

        /**
         * noCompany and noTitle receive the hub settings flags that hide profile company and
         * position.
         */
        void showAttendeeList(List<Attendee> attendees,
                              AttendeeSorting selectedSorting,
                              boolean noCompany, boolean noTitle);

        void showError(boolean doContactsContainData);

        void showSortByDialog(List<AttendeeSorting> variants, AttendeeSorting selectedSorting);

        void handleLoginAction(FlowUtils.LoginAction action);
    }
}
