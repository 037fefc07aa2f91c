/*
 * Declares the contract for choosing an attendee to mention. The presenter loads attendees for a
 * filter string and reacts to a pick or a close, while the view shows results or a loading error,
 * mentions the picked attendee, applies hub settings and closes.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface MentionAttendeesPresenter extends Presenter<MentionAttendeesPresenter.View> {
    void loadAttendee(String filter);

    void attendeeClicked(AttendeeStripped attendee);

    void closeClicked();

    interface View {
        void showAttendees(List<AttendeeStripped> result);
        void showLoadingError();
        void mentionAttendee(AttendeeStripped attendeeModel);
        void setAttendeesSettings(HubSettings hubSettings);

        void closeView();
    }
}
