/*
 * Wraps a single attendee id string and moves it through a Parcel: writeToParcel writes the id,
 * and the private constructor, called by CREATOR, reads it back.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AttendeeParams extends $AutoValue_AttendeeParams {
    public static final Parcelable.Creator<AutoValue_AttendeeParams> CREATOR = new Parcelable.Creator<AutoValue_AttendeeParams>() {
        @Override
        public AutoValue_AttendeeParams createFromParcel(Parcel in) {
            return new AutoValue_AttendeeParams(in);
        }

        @Override
        public AutoValue_AttendeeParams[] newArray(int size) {
            return new AutoValue_AttendeeParams[size];
        }
    };

    AutoValue_AttendeeParams(String attendeeId) {
        super(attendeeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // No null marker is written here, because Parcel.writeString encodes null itself and a
        // null id reads back as null.
        parcel.writeString(attendeeId());
    }

    private AutoValue_AttendeeParams(Parcel in) {
        super(in.readString());
    }
}
