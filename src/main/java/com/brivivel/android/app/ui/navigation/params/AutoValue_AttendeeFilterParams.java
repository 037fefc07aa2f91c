/*
 * Makes a pair of attendee filter objects parcelable so they can be passed as navigation
 * arguments. writeToParcel writes the chosen filter and then the available filters, and the Parcel
 * constructor reads them back in that order through CREATOR.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;

final class AutoValue_AttendeeFilterParams extends $AutoValue_AttendeeFilterParams {
    public static final Parcelable.Creator<AutoValue_AttendeeFilterParams> CREATOR = new Parcelable.Creator<AutoValue_AttendeeFilterParams>() {
        @Override
        public AutoValue_AttendeeFilterParams createFromParcel(Parcel in) {
            return new AutoValue_AttendeeFilterParams(in);
        }

        @Override
        public AutoValue_AttendeeFilterParams[] newArray(int size) {
            return new AutoValue_AttendeeFilterParams[size];
        }
    };

    AutoValue_AttendeeFilterParams(
            AttendeeFilter attendeeFilter,
            AttendeeAvailableFilters availableFilters) {
        super(attendeeFilter, availableFilters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable also records each object's class name, which readParcelable needs in
        // order to find the matching creator.
        parcel.writeParcelable(attendeeFilter(), i);
        parcel.writeParcelable(availableFilters(), i);
    }

    private AutoValue_AttendeeFilterParams(Parcel in) {
        // Each read is given the class loader of the expected type so the app's own Parcelable
        // classes can be resolved. The casts assume the stream was written by this class.
        super(
                (AttendeeFilter) in.readParcelable(AttendeeFilter.class.getClassLoader()),
                (AttendeeAvailableFilters) in.readParcelable(AttendeeAvailableFilters.class.getClassLoader()));
    }
}
