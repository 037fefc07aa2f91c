/*
 * Parcelable implementation of UpdateProfileParams holding one map of suggested profile fields.
 * writeToParcel writes the map with writeMap, and CREATOR reads it back with readHashMap, so a
 * restored instance always holds a HashMap.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

final class AutoValue_UpdateProfileParams extends $AutoValue_UpdateProfileParams {

    public static final Parcelable.Creator<AutoValue_UpdateProfileParams> CREATOR = new Parcelable.Creator<AutoValue_UpdateProfileParams>() {

        @Override public AutoValue_UpdateProfileParams createFromParcel(Parcel in) {
            // The map is read with String's class loader because its keys and values are strings,
            // and this single read mirrors the single writeMap call below.
            return new AutoValue_UpdateProfileParams(in.readHashMap(String.class.getClassLoader()));
        }

        @Override public AutoValue_UpdateProfileParams[] newArray(int size) {
            return new AutoValue_UpdateProfileParams[size];
        }
    };

    AutoValue_UpdateProfileParams(Map<String, String> suggestedFields) {
        super(suggestedFields);
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(suggestedFields());
    }

    @Override public int describeContents() {
        return 0;
    }
}
