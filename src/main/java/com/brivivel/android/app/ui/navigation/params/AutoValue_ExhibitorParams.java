/*
 * Carries a single Exhibitor object as a navigation argument, writing it with writeParcelable and
 * restoring it through CREATOR and the private Parcel constructor.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Exhibitor;

final class AutoValue_ExhibitorParams extends $AutoValue_ExhibitorParams {
    public static final Parcelable.Creator<AutoValue_ExhibitorParams> CREATOR = new Parcelable.Creator<AutoValue_ExhibitorParams>() {
        @Override
        public AutoValue_ExhibitorParams createFromParcel(Parcel in) {
            return new AutoValue_ExhibitorParams(in);
        }

        @Override
        public AutoValue_ExhibitorParams[] newArray(int size) {
            return new AutoValue_ExhibitorParams[size];
        }
    };

    AutoValue_ExhibitorParams(Exhibitor exhibitor) {
        super(exhibitor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(exhibitor(), i);
    }

    private AutoValue_ExhibitorParams(Parcel in) {
        // Exhibitor's class loader lets readParcelable find the creator from the class name stored
        // by writeParcelable. The cast assumes that stored class is an Exhibitor.
        super((Exhibitor) in.readParcelable(Exhibitor.class.getClassLoader()));
    }
}
