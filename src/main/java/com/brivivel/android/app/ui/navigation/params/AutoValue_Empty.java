/*
 * A Parcelable params object with no fields: nothing is written or read, and CREATOR simply builds
 * a fresh instance.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Empty extends $AutoValue_Empty {
    public static final Parcelable.Creator<AutoValue_Empty> CREATOR = new Parcelable.Creator<AutoValue_Empty>() {
        @Override
        public AutoValue_Empty createFromParcel(Parcel in) {
            return new AutoValue_Empty(in);
        }

        @Override
        public AutoValue_Empty[] newArray(int size) {
            return new AutoValue_Empty[size];
        }
    };

    AutoValue_Empty() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the Parcel constructor must also read nothing.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }

    private AutoValue_Empty(Parcel in) {
        super();
    }
}
