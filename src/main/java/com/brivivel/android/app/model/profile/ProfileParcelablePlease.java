/*
 * Flattens a Profile into a Parcel and rebuilds it, field by field, in a fixed order. The order is
 * the id, rev and invite status strings, the serialised verified value, the banned flag, the
 * nested Badge, the social map, an optional creation date, the settings map and an optional
 * session list. The date and the list are each preceded by a presence byte, and both string maps
 * go through StringStringMapBagger. readFromParcel must consume exactly what writeToParcel
 * produced, in the same sequence.
 */
package com.brivivel.android.app.model.profile;

import android.os.Parcel;

import com.brivivel.android.app.utils.parcelable.StringStringMapBagger;

import java.util.ArrayList;
import java.util.Date;

public class ProfileParcelablePlease {
    public ProfileParcelablePlease() {
    }

    public static void writeToParcel(Profile target, Parcel dest, int flags) {
        dest.writeString(target.id);
        dest.writeString(target.rev);
        dest.writeString(target.inviteStatus);
        dest.writeSerializable(target.verified);
        // The boolean is stored as a byte, 1 for true, and readFromParcel treats only 1 as true.
        dest.writeByte((byte) (target.isBanned ? 1 : 0));
        dest.writeParcelable(target.badge, flags);
        (new StringStringMapBagger()).write(target.social, dest, flags);
        dest.writeByte((byte) (target.createdAt != null ? 1 : 0));
        if(target.createdAt != null) {
            // Stores the date as epoch milliseconds; a Date of 1000 ms is written as the long 1000
            // and rebuilt with new Date(1000).
            dest.writeLong(target.createdAt.getTime());
        }

        (new StringStringMapBagger()).write(target.settings, dest, flags);
        // The presence byte makes a null session list read back as null instead of as an empty
        // list.
        dest.writeByte((byte) (target.activeSessions == null ? 0 : 1));
        if(target.activeSessions != null) {
            dest.writeList(target.activeSessions);
        }

    }

    public static void readFromParcel(Profile target, Parcel source) {
        target.id = source.readString();
        target.rev = source.readString();
        target.inviteStatus = source.readString();
        // The cast relies on writeSerializable having stored a Profile.EmailVerified or null.
        target.verified = (Profile.EmailVerified) source.readSerializable();
        target.isBanned = source.readByte() == 1;
        target.badge = (Badge) source.readParcelable(Badge.class.getClassLoader());
        // Each map uses a new bagger, whose read consumes what write stored at the same position.
        target.social = (new StringStringMapBagger()).read(source);
        boolean hasCreatedAt = source.readByte() == 1;
        if(hasCreatedAt) {
            long createdAtMillis = source.readLong();
            target.createdAt = new Date(createdAtMillis);
        } else {
            target.createdAt = null;
        }

        target.settings = (new StringStringMapBagger()).read(source);
        boolean hasActiveSessions = source.readByte() == 1;
        if(hasActiveSessions) {
            ArrayList<ProfileSession> sessionList = new ArrayList<>();
            source.readList(sessionList, ProfileSession.class.getClassLoader());
            target.activeSessions = sessionList;
        } else {
            target.activeSessions = null;
        }

    }
}
