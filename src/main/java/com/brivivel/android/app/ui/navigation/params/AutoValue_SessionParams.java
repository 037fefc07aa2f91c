/*
 * Carries a Session object and a session id through a Parcel. The Session is written with
 * writeParcelable and the id with writeString, and the private constructor reads them back in that
 * order through CREATOR.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Session;

final class AutoValue_SessionParams extends $AutoValue_SessionParams {
    public static final Parcelable.Creator<AutoValue_SessionParams> CREATOR = new Parcelable.Creator<AutoValue_SessionParams>() {
        @Override
        public AutoValue_SessionParams createFromParcel(Parcel in) {
            return new AutoValue_SessionParams(in);
        }

        @Override
        public AutoValue_SessionParams[] newArray(int size) {
            return new AutoValue_SessionParams[size];
        }
    };

    AutoValue_SessionParams(
            Session session,
            String sessionId) {
        super(session, sessionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(session(), i);
        parcel.writeString(sessionId());
    }

    private AutoValue_SessionParams(Parcel in) {
        // The Session class loader lets readParcelable locate the Session creator. Either field
        // may come back null if it was null when written.
        super(
                (Session) in.readParcelable(Session.class.getClassLoader()),
            in.readString());
    }
}
