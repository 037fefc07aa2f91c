/*
 * Makes SpeakerParams parcelable by writing its single Speaker into a Parcel and rebuilding an
 * instance from it. CREATOR and writeToParcel must stay in step, so that reading returns exactly
 * what was written.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Speaker;

final class AutoValue_SpeakerParams extends $AutoValue_SpeakerParams {

    public static final Parcelable.Creator<AutoValue_SpeakerParams> CREATOR = new Parcelable.Creator<AutoValue_SpeakerParams>() {

        @Override public AutoValue_SpeakerParams createFromParcel(Parcel in) {
            // Reads back the one Speaker that writeToParcel wrote, using Speaker's class loader so
            // its concrete type resolves.
            return new AutoValue_SpeakerParams((Speaker) in.readParcelable(Speaker.class.getClassLoader()));
        }

        @Override public AutoValue_SpeakerParams[] newArray(int size) {
            return new AutoValue_SpeakerParams[size];
        }
    };

    AutoValue_SpeakerParams(Speaker speaker) {
        super(speaker);
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(speaker(), flags);
    }

    @Override public int describeContents() {
        return 0;
    }
}
