/*
 * Serialises a Badge as its id string followed by its attributes as a nested Parcelable, and reads
 * them back in that order.
 */
package com.brivivel.android.app.model.profile;

import android.os.Parcel;

public class BadgeParcelablePlease {
    public BadgeParcelablePlease() {
    }

    public static void writeToParcel(Badge target, Parcel dest, int flags) {
        dest.writeString(target.id);
        dest.writeParcelable(target.attrs, flags);
    }

    public static void readFromParcel(Badge target, Parcel source) {
        target.id = source.readString();
        // The BadgeAttributes class loader lets the parcel find the creator for the nested object.
        target.attrs = (BadgeAttributes) source.readParcelable(BadgeAttributes.class.getClassLoader());
    }
}
