/*
 * Wraps a Place object for navigation, writing it with writeParcelable and rebuilding it through
 * CREATOR and the private Parcel constructor.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Place;

final class AutoValue_PlaceParams extends $AutoValue_PlaceParams {
    public static final Parcelable.Creator<AutoValue_PlaceParams> CREATOR = new Parcelable.Creator<AutoValue_PlaceParams>() {
        @Override
        public AutoValue_PlaceParams createFromParcel(Parcel in) {
            return new AutoValue_PlaceParams(in);
        }

        @Override
        public AutoValue_PlaceParams[] newArray(int size) {
            return new AutoValue_PlaceParams[size];
        }
    };

    AutoValue_PlaceParams(Place place) {
        super(place);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(place(), i);
    }

    private AutoValue_PlaceParams(Parcel in) {
        // Place's class loader is supplied so readParcelable can resolve the Place creator named
        // in the stream. The cast relies on that stored name.
        super((Place) in.readParcelable(Place.class.getClassLoader()));
    }
}
