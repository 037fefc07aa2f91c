/*
 * Copies an Attendee's fields into and out of an Android Parcel in one fixed order. readFromParcel
 * must read values in exactly the sequence writeToParcel writes them, so adding or reordering a
 * field needs the same change in both methods. Each nullable Date is written as a presence byte,
 * followed by its epoch milliseconds only when present. Labels go through StringListBagger, and
 * badge and profile are written as nested Parcelables.
 */
package com.brivivel.android.app.model.attendee;

import android.os.Parcel;

import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.utils.parcelable.StringListBagger;

import java.util.Date;

public class AttendeeParcelablePlease {
    public static void writeToParcel(Attendee instance, Parcel dest, int flags) {
        dest.writeString(instance.rev);
        dest.writeString(instance.id);
        dest.writeByte((byte) (instance.isBanned ? 1 : 0));
        dest.writeByte((byte) (instance.isVerified ? 1 : 0));
        // The presence flag tells the reader whether a long follows: a null createdAt writes only
        // byte 0, so the next byte read is updatedAt's flag.
        dest.writeByte((byte) (instance.createdAt != null ? 1 : 0));
        if (instance.createdAt != null) {
            dest.writeLong(instance.createdAt.getTime());
        }
        dest.writeByte((byte) (instance.updatedAt != null ? 1 : 0));
        if (instance.updatedAt != null) {
            dest.writeLong(instance.updatedAt.getTime());
        }
        dest.writeByte((byte) (instance.checkedAt != null ? 1 : 0));
        if (instance.checkedAt != null) {
            dest.writeLong(instance.checkedAt.getTime());
        }
        dest.writeByte((byte) (instance.checkedIn ? 1 : 0));
        new StringListBagger().write(instance.labels, dest, flags);
        dest.writeParcelable(instance.badge, flags);
        dest.writeParcelable(instance.profile, flags);
        dest.writeString(instance.inviteStatus);
        dest.writeString(instance.barcodeUrl);
    }

    public static void readFromParcel(Attendee instance, Parcel source) {
        instance.rev = source.readString();
        instance.id = source.readString();
        // Any stored byte other than 1 reads back as false.
        instance.isBanned = source.readByte() == 1;
        instance.isVerified = source.readByte() == 1;
        // Only a 1 flag consumes a long, which mirrors the conditional writeLong and keeps the
        // later reads aligned.
        if (source.readByte() == 1) {
            long temp = source.readLong();
            instance.createdAt = new Date(temp);
        } else {
            instance.createdAt = null;
        }
        if (source.readByte() == 1) {
            long temp = source.readLong();
            instance.updatedAt = new Date(temp);
        } else {
            instance.updatedAt = null;
        }
        if (source.readByte() == 1) {
            long temp = source.readLong();
            instance.checkedAt = new Date(temp);
        } else {
            instance.checkedAt = null;
        }
        instance.checkedIn = source.readByte() == 1;
        // A fresh bagger must read the same layout its counterpart wrote at this position.
        instance.labels = new StringListBagger().read(source);
        // Badge's class loader is passed so the nested Parcelable's class can be resolved when
        // unparcelling.
        instance.badge = source.readParcelable(Badge.class.getClassLoader());
        instance.profile = source.readParcelable(Profile.class.getClassLoader());
        instance.inviteStatus = source.readString();
        instance.barcodeUrl = source.readString();
    }
}
