/*
 * Writes the eleven string fields of a BadgeAttributes into a Parcel and reads them back in the
 * same order. An optional tag list follows, guarded by a presence byte. Reader and writer must
 * change together, because Parcel values carry no names and any mismatch shifts every later field.
 */
package com.brivivel.android.app.model.profile;

import android.os.Parcel;

import com.brivivel.android.app.model.profile.tags.BadgeTag;

import java.util.ArrayList;

public class BadgeAttributesParcelablePlease {
    public BadgeAttributesParcelablePlease() {
    }

    public static void writeToParcel(BadgeAttributes target, Parcel dest, int flags) {
        dest.writeString(target.name);
        dest.writeString(target.firstName);
        dest.writeString(target.lastName);
        dest.writeString(target.icon);
        dest.writeString(target.company);
        dest.writeString(target.position);
        dest.writeString(target.phone);
        dest.writeString(target.email);
        dest.writeString(target.website);
        dest.writeString(target.address);
        dest.writeString(target.bio);
        // A flag of 1 or 0 records whether a list follows, so a null tags field comes back as null
        // rather than as an empty list.
        dest.writeByte((byte) (target.tags != null ? 1 : 0));
        if(target.tags != null) {
            dest.writeList(target.tags);
        }

    }

    public static void readFromParcel(BadgeAttributes target, Parcel source) {
        target.name = source.readString();
        target.firstName = source.readString();
        target.lastName = source.readString();
        target.icon = source.readString();
        target.company = source.readString();
        target.position = source.readString();
        target.phone = source.readString();
        target.email = source.readString();
        target.website = source.readString();
        target.address = source.readString();
        target.bio = source.readString();
        // Reads the flag written by writeToParcel. The list is in the parcel only when the flag is
        // 1, so skipping this check would misread whatever follows.
        boolean hasTags = source.readByte() == 1;
        if(hasTags) {
            ArrayList<BadgeTag> tagList = new ArrayList<>();
            // The BadgeTag class loader lets readList rebuild the tag objects that writeList
            // stored.
            source.readList(tagList, BadgeTag.class.getClassLoader());
            target.tags = tagList;
        } else {
            target.tags = null;
        }

    }
}
