/*
 * Pairs an id with a BadgeAttributes object, and compares and hashes badges on both fields.
 * Reading from and writing to a Parcel are delegated to BadgeParcelablePlease, through the CREATOR
 * and writeToParcel.
 */
package com.brivivel.android.app.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class Badge implements Parcelable {

    public String id;

    public BadgeAttributes attrs;

    @Override
    public String toString() {
        return attrs.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Badge badge = (Badge) o;

        // Each clause holds when the field is null on both sides or equal by equals(), so two
        // badges match only when both id and attrs match.
        return !(id != null ? !id.equals(badge.id) : badge.id != null)
                && !(attrs != null ? !attrs.equals(badge.attrs) : badge.attrs != null);
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        // Uses the usual 31 multiplier and counts null fields as 0, which keeps hashCode
        // consistent with equals.
        result = 31 * result + (attrs != null ? attrs.hashCode() : 0);
        return result;
    }

    public static final Parcelable.Creator<Badge> CREATOR = new Parcelable.Creator<Badge>() {
        public Badge createFromParcel(Parcel source) {
            Badge target = new Badge();
            // The field order read here must mirror BadgeParcelablePlease.writeToParcel.
            BadgeParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Badge[] newArray(int size) {
            return new Badge[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        BadgeParcelablePlease.writeToParcel(this, dest, flags);
    }
}
