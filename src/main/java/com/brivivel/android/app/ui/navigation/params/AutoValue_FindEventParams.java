/*
 * Holds an optional event id and a join-after flag and moves them through a Parcel, with a
 * presence marker ahead of the id. CREATOR rebuilds the object through the private constructor.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_FindEventParams extends $AutoValue_FindEventParams {
    public static final Parcelable.Creator<AutoValue_FindEventParams> CREATOR = new Parcelable.Creator<AutoValue_FindEventParams>() {
        @Override
        public AutoValue_FindEventParams createFromParcel(Parcel in) {
            return new AutoValue_FindEventParams(in);
        }

        @Override
        public AutoValue_FindEventParams[] newArray(int size) {
            return new AutoValue_FindEventParams[size];
        }
    };

    AutoValue_FindEventParams(
            String eventId,
            boolean joinAfter) {
        super(eventId, joinAfter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null id is written as 1 alone, and any other id as 0 followed by the id string. The
        // reader reads the marker first and reads the string only when the marker is 0.
        if (eventId() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(eventId());
        }
        parcel.writeInt(joinAfter() ? 1 : 0);
    }

    private AutoValue_FindEventParams(Parcel in) {
        super(
                in.readInt() == 0 ? in.readString() : null,
            in.readInt() == 1);
    }
}
