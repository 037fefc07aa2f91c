/*
 * Rating summary holding an id, an average, a rate count and whether the user has rated, sent
 * between components as a Parcelable. Packing and unpacking are handed to RatingParcelablePlease,
 * so the field order is kept in one place.
 */
package com.brivivel.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Rating implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        RatingParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * createFromParcel starts from an empty Rating and lets readFromParcel fill the public fields,
     * so the implicit no-argument constructor must remain.
     */
    public static final Creator<Rating> CREATOR = new Creator<Rating>() {
        public Rating createFromParcel(Parcel source) {
            Rating target = new Rating();
            RatingParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Rating[] newArray(int size) {
            return new Rating[size];
        }
    };

    public String id;

    public float average;

    public int ratesCount;

    public boolean isRated;
}
