/*
 * Carries four string fields and a back-stack flag across an Android Parcel using the standard
 * Parcelable contract. writeToParcel emits the fields in a fixed order, and the private Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AboutSectionParams extends $AutoValue_AboutSectionParams {
    public static final Parcelable.Creator<AutoValue_AboutSectionParams> CREATOR = new Parcelable.Creator<AutoValue_AboutSectionParams>() {
        @Override
        public AutoValue_AboutSectionParams createFromParcel(Parcel in) {
            return new AutoValue_AboutSectionParams(in);
        }

        @Override
        public AutoValue_AboutSectionParams[] newArray(int size) {
            return new AutoValue_AboutSectionParams[size];
        }
    };

    AutoValue_AboutSectionParams(
            String featureTitle,
            String featureId,
            String sectionTitle,
            String sectionId,
            boolean clearBackstack) {
        super(featureTitle, featureId, sectionTitle, sectionId, clearBackstack);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(featureTitle());
        parcel.writeString(featureId());
        parcel.writeString(sectionTitle());
        parcel.writeString(sectionId());
        // The boolean travels as an int, 1 for true and 0 for false, and the reader treats only 1
        // as true.
        parcel.writeInt(clearBackstack() ? 1 : 0);
    }

    /**
     * The reads must mirror writeToParcel exactly, because reordering either side would shift
     * every later field.
     */
    private AutoValue_AboutSectionParams(Parcel in) {
        super(
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readInt() == 1);
    }
}
