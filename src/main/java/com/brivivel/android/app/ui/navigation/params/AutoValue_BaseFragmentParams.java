/*
 * Holds a fragment class name, its argument Bundle and a flag for clearing the back stack, and
 * moves them through a Parcel in that order. CREATOR rebuilds the object with the private Parcel
 * constructor, which must read the fields in the same sequence.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_BaseFragmentParams extends $AutoValue_BaseFragmentParams {
    public static final Parcelable.Creator<AutoValue_BaseFragmentParams> CREATOR = new Parcelable.Creator<AutoValue_BaseFragmentParams>() {
        @Override
        public AutoValue_BaseFragmentParams createFromParcel(Parcel in) {
            return new AutoValue_BaseFragmentParams(in);
        }

        @Override
        public AutoValue_BaseFragmentParams[] newArray(int size) {
            return new AutoValue_BaseFragmentParams[size];
        }
    };

    AutoValue_BaseFragmentParams(
            String fragmentClassName,
            Bundle fragmentArgs,
            boolean clearBackStack) {
        super(fragmentClassName, fragmentArgs, clearBackStack);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(fragmentClassName());
        parcel.writeBundle(fragmentArgs());
        // The flag is stored as 1 or 0 and restored by comparing it with 1.
        parcel.writeInt(clearBackStack() ? 1 : 0);
    }

    private AutoValue_BaseFragmentParams(Parcel in) {
        super(
                in.readString(),
                in.readBundle(Bundle.class.getClassLoader()),
                in.readInt() == 1);
    }
}
