/*
 * Writes an Exhibitor to a Parcel and restores it in exactly the same order. The order is the only
 * contract between the two methods, so a field added to one must be added at the same position in
 * the other. Strings go first, then the priority map through PriorityBagger, the logo as a
 * Parcelable, a presence-flagged files list, and finally the feature and group fields.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;

import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.utils.parcelable.PriorityBagger;

import java.util.ArrayList;

public class ExhibitorParcelablePlease {
    /**
     * The write order differs from field declaration order, and readFromParcel mirrors it line by
     * line.
     */
    public static void writeToParcel(Exhibitor object, Parcel dest, int flags) {
        dest.writeString(object.profile);
        dest.writeString(object.phone);
        dest.writeString(object.address);
        dest.writeString(object.booth);
        dest.writeString(object.type);
        dest.writeString(object.website);
        dest.writeString(object.id);
        dest.writeString(object.email);
        dest.writeString(object.company);
        dest.writeString(object.twitter);
        dest.writeString(object.google);
        dest.writeString(object.facebook);
        dest.writeString(object.linkedin);
        new PriorityBagger().write(object.priority, dest, flags);
        // The logo is written as a nested Parcelable and is read back with Image's class loader.
        dest.writeParcelable(object.logo, flags);
        // A presence byte (1 or 0) precedes the list so the reader can restore null as null rather
        // than as an empty list.
        dest.writeByte((byte) ((object.files != null) ? 1 : 0));
        if(object.files != null) dest.writeList(object.files);
        dest.writeString(object.featureId);
        dest.writeString(object.featureName);
        // groupId and groupName travel in the parcel even though JSON ignores them, so parceling
        // keeps the grouping.
        dest.writeString(object.groupId);
        dest.writeString(object.groupName);
    }

    /**
     * Reads values back in the same order writeToParcel wrote them, into an instance supplied by
     * Exhibitor.CREATOR.
     */
    public static void readFromParcel(Exhibitor object, Parcel source) {
        object.profile = source.readString();
        object.phone = source.readString();
        object.address = source.readString();
        object.booth = source.readString();
        object.type = source.readString();
        object.website = source.readString();
        object.id = source.readString();
        object.email = source.readString();
        object.company = source.readString();
        object.twitter = source.readString();
        object.google = source.readString();
        object.facebook = source.readString();
        object.linkedin = source.readString();
        object.priority = new PriorityBagger().read(source);
        object.logo = source.readParcelable(Image.class.getClassLoader());
        {
            // Anything other than 1 is treated as "no list", matching the 0 written for null.
            boolean hasFiles = source.readByte() == 1;
            if (hasFiles) {
                java.util.List<FileItem> filesList = new ArrayList<>();
                // readList appends the elements to the fresh list, using FileItem's class loader
                // to rebuild them.
                source.readList(filesList, FileItem.class.getClassLoader());
                object.files = filesList;
            } else {
                object.files = null;
            }
        }
        // These four strings come last, matching the end of writeToParcel.
        object.featureId = source.readString();
        object.featureName = source.readString();
        object.groupId = source.readString();
        object.groupName = source.readString();
    }
}
