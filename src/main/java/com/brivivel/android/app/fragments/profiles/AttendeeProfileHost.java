package com.brivivel.android.app.fragments.profiles;

import com.brivivel.android.app.model.attendee.Attendee;

import rx.Observable;

public interface AttendeeProfileHost {

    /**
     * @return attendee observable
     */
    Observable<Attendee> getAttendeeObservable();

    /**
     * Get observable to track if this attendee is ours or not.
     * @return observable
     */
    Observable<Boolean> isMe();
}
