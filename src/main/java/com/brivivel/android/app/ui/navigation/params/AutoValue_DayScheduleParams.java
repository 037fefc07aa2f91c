/*
 * Pairs a feature id with a day id and passes both through a Parcel. writeToParcel writes the
 * feature id and then the day id, and the private constructor reads them back in the same order
 * through CREATOR.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DayScheduleParams extends $AutoValue_DayScheduleParams {
    public static final Parcelable.Creator<AutoValue_DayScheduleParams> CREATOR = new Parcelable.Creator<AutoValue_DayScheduleParams>() {
        @Override
        public AutoValue_DayScheduleParams createFromParcel(Parcel in) {
            return new AutoValue_DayScheduleParams(in);
        }

        @Override
        public AutoValue_DayScheduleParams[] newArray(int size) {
            return new AutoValue_DayScheduleParams[size];
        }
    };

    AutoValue_DayScheduleParams(
            String featureId,
            String dayId) {
        super(featureId, dayId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(featureId());
        parcel.writeString(dayId());
    }

    private AutoValue_DayScheduleParams(Parcel in) {
        // Both fields are read as plain strings, and writeString and readString carry null
        // through, so no separate marker is needed.
        super(
                in.readString(),
            in.readString());
    }
}
