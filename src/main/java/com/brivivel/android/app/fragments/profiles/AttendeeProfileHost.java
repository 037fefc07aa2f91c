package com.brivivel.android.app.fragments.profiles;

import com.brivivel.android.app.model.attendee.Attendee;

import rx.f_2;

public interface AttendeeProfileHost {

    /**
     * @return attendee observable
     */
    f_2<Attendee> getAttendeeObservable();

    /**
     * Get observable to track if this attendee is ours or not.
     * @return observable
     */
    f_2<Boolean> isMe();
}
