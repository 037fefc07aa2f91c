/*
 * Carries one Badge object as a navigation argument, writing it with writeParcelable and restoring
 * it through CREATOR and the private Parcel constructor.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.profile.Badge;

final class AutoValue_BadgeParams extends $AutoValue_BadgeParams {
    public static final Parcelable.Creator<AutoValue_BadgeParams> CREATOR = new Parcelable.Creator<AutoValue_BadgeParams>() {
        @Override
        public AutoValue_BadgeParams createFromParcel(Parcel in) {
            return new AutoValue_BadgeParams(in);
        }

        @Override
        public AutoValue_BadgeParams[] newArray(int size) {
            return new AutoValue_BadgeParams[size];
        }
    };

    AutoValue_BadgeParams(Badge badge) {
        super(badge);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(badge(), i);
    }

    private AutoValue_BadgeParams(Parcel in) {
        // The Badge class loader is passed so readParcelable can locate Badge's creator. A null
        // badge written by writeParcelable comes back as null.
        super((Badge) in.readParcelable(Badge.class.getClassLoader()));
    }
}
