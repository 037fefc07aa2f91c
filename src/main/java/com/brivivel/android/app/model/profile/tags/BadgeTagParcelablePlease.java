/*
 * Copies a BadgeTag into and out of a Parcel field by field. readFromParcel must take values in
 * exactly the order writeToParcel produced them: id, rev, createdAt, addedAt, hidden, name.
 */
package com.brivivel.android.app.model.profile.tags;

import android.os.Parcel;

import com.brivivel.android.app.model.Hidden;

import java.util.Date;

// CHECKSTYLE:OFF
public class BadgeTagParcelablePlease {
    public static void writeToParcel(BadgeTag object, Parcel dest, int flags) {
        dest.writeString(object.id);
        dest.writeString(object.rev);
        // A Parcel has no null long, so each Date is preceded by a presence byte: 1 then the epoch
        // milliseconds, or 0 with nothing after.
        dest.writeByte((byte) (object.createdAt == null ? 0 : 1));
        if (object.createdAt != null) dest.writeLong(object.createdAt.getTime());
        dest.writeByte((byte) (object.addedAt == null ? 0 : 1));
        if (object.addedAt != null) dest.writeLong(object.addedAt.getTime());
        dest.writeParcelable(object.hidden, flags);
        dest.writeString(object.name);
    }

    public static void readFromParcel(BadgeTag object, Parcel source) {
        object.id = source.readString();
        object.rev = source.readString();
        // Only a byte equal to 1 means a timestamp follows.
        boolean object_createdAtIsNotNull = source.readByte() == 1;
        object.createdAt = object_createdAtIsNotNull ? new Date(source.readLong()) : null;
        boolean object_addedAtIsNotNull = source.readByte() == 1;
        object.addedAt = object_addedAtIsNotNull ? new Date(source.readLong()) : null;
        // Hidden's class loader lets the Parcel find that type's creator.
        object.hidden = source.readParcelable(Hidden.class.getClassLoader());
        object.name = source.readString();
    }
}
