/*
 * Wraps an optional email and moves it through a Parcel with a presence marker. CREATOR rebuilds
 * the object through the private Parcel constructor.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SignUpParams extends $AutoValue_SignUpParams {
    public static final Parcelable.Creator<AutoValue_SignUpParams> CREATOR = new Parcelable.Creator<AutoValue_SignUpParams>() {
        @Override
        public AutoValue_SignUpParams createFromParcel(Parcel in) {
            return new AutoValue_SignUpParams(in);
        }

        @Override
        public AutoValue_SignUpParams[] newArray(int size) {
            return new AutoValue_SignUpParams[size];
        }
    };

    AutoValue_SignUpParams(String email) {
        super(email);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null email is written as the single int 1, and any other email as 0 followed by the
        // string. Reading checks that int before calling readString.
        if (email() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(email());
        }
    }

    private AutoValue_SignUpParams(Parcel in) {
        super(in.readInt() == 0 ? in.readString() : null);
    }
}
