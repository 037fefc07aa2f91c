/*
 * Carries an email string and a first-step flag through a Parcel, writing the email and then the
 * flag, and restores both in that order through CREATOR and the private constructor.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ResetPasswordParams extends $AutoValue_ResetPasswordParams {
    public static final Parcelable.Creator<AutoValue_ResetPasswordParams> CREATOR = new Parcelable.Creator<AutoValue_ResetPasswordParams>() {
        @Override
        public AutoValue_ResetPasswordParams createFromParcel(Parcel in) {
            return new AutoValue_ResetPasswordParams(in);
        }

        @Override
        public AutoValue_ResetPasswordParams[] newArray(int size) {
            return new AutoValue_ResetPasswordParams[size];
        }
    };

    AutoValue_ResetPasswordParams(
            String email,
            boolean firstStep) {
        super(email, firstStep);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(email());
        // The flag is sent as 1 or 0, and on reading only 1 becomes true. The email relies on
        // writeString's own null handling.
        parcel.writeInt(firstStep() ? 1 : 0);
    }

    private AutoValue_ResetPasswordParams(Parcel in) {
        super(
                in.readString(),
                in.readInt() == 1);
    }
}
