/*
 * Writes AttendeeFilteredListParams to a Parcel and reads it back, so the attendee list screen's
 * arguments can be passed or restored. Fields go out as the available filters, then the active
 * filter, then the badge id, and the private Parcel constructor reads them in that order. The
 * nullable badge id is preceded by a presence marker.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;

final class AutoValue_AttendeeFilteredListParams extends $AutoValue_AttendeeFilteredListParams {
    public static final Parcelable.Creator<AutoValue_AttendeeFilteredListParams> CREATOR = new Parcelable.Creator<AutoValue_AttendeeFilteredListParams>() {
        @Override
        public AutoValue_AttendeeFilteredListParams createFromParcel(Parcel in) {
            return new AutoValue_AttendeeFilteredListParams(in);
        }

        @Override
        public AutoValue_AttendeeFilteredListParams[] newArray(int size) {
            return new AutoValue_AttendeeFilteredListParams[size];
        }
    };

    AutoValue_AttendeeFilteredListParams(
            AttendeeAvailableFilters availableFilters,
            AttendeeFilter attendeeFilter,
            String myBadgeId) {
        super(availableFilters, attendeeFilter, myBadgeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(availableFilters(), i);
        parcel.writeParcelable(attendeeFilter(), i);
        // A leading int marks null: 1 means no badge id follows, and 0 means a string follows. An
        // instance from forTag, for example, writes 1 and nothing more for this field.
        if (myBadgeId() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(myBadgeId());
        }
    }

    private AutoValue_AttendeeFilteredListParams(Parcel in) {
        // The third argument reads the marker first and the string only after it, so a marker of 1
        // yields null and isSelector stays false.
        super(
                (AttendeeAvailableFilters) in.readParcelable(AttendeeAvailableFilters.class.getClassLoader()),
                (AttendeeFilter) in.readParcelable(AttendeeFilter.class.getClassLoader()),
                in.readInt() == 0 ? in.readString() : null);
    }
}
