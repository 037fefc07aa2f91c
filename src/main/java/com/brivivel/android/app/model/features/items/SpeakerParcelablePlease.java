/*
 * Writes every Speaker field into a Parcel and reads them back in the identical order, since a
 * Parcel has no field names. The parcel carries the social handles, featureId, featureName and
 * groupName, none of which equals compares. It also carries groupName, which Jackson never binds.
 * Both methods must be edited together.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;

import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.utils.parcelable.PriorityBagger;
import com.brivivel.android.app.utils.parcelable.StringListBagger;

import java.util.ArrayList;
import java.util.List;

public class SpeakerParcelablePlease {

    public static void writeToParcel(Speaker target, Parcel dest, int flags) {
        // Fields start with lastName and priority; readFromParcel must read them back in this same
        // order.
        dest.writeString(target.lastName);
        new PriorityBagger().write(target.priority, dest, flags);
        dest.writeString(target.position);
        dest.writeString(target.phone);
        dest.writeString(target.type);
        dest.writeString(target.id);
        dest.writeString(target.firstName);
        dest.writeString(target.email);
        dest.writeString(target.description);
        dest.writeString(target.company);
        dest.writeString(target.twitter);
        dest.writeString(target.google);
        dest.writeString(target.facebook);
        dest.writeString(target.linkedin);
        // StringListBagger handles the list, and the same helper reads it back in readFromParcel.
        new StringListBagger().write(target.scheduleSessions, dest, flags);
        // writeParcelable records the class along with the data, and the reader passes Image's
        // class loader to restore it.
        dest.writeParcelable(target.photo, flags);
        // A presence byte distinguishes a null files list from a written one.
        dest.writeByte((byte) (target.files != null ? 1 : 0));
        if (target.files != null) {
            dest.writeList(target.files);
        }
        dest.writeString(target.featureId);
        dest.writeString(target.featureName);
        dest.writeString(target.groupId);
        dest.writeString(target.groupName);
    }

    public static void readFromParcel(Speaker target, Parcel in) {
        target.lastName = in.readString();
        target.priority = new PriorityBagger().read(in);
        target.position = in.readString();
        target.phone = in.readString();
        target.type = in.readString();
        target.id = in.readString();
        target.firstName = in.readString();
        target.email = in.readString();
        target.description = in.readString();
        target.company = in.readString();
        target.twitter = in.readString();
        target.google = in.readString();
        target.facebook = in.readString();
        target.linkedin = in.readString();
        target.scheduleSessions = new StringListBagger().read(in);
        target.photo = in.readParcelable(Image.class.getClassLoader());
        // When absent, the result is null, replacing the empty list that the field initializer set
        // on the fresh Speaker.
        boolean files_present = in.readByte() == 1;
        if (files_present) {
            List<FileItem> files = new ArrayList<FileItem>();
            in.readList(files, FileItem.class.getClassLoader());
            target.files = files;
        } else {
            target.files = null;
        }
        target.featureId = in.readString();
        target.featureName = in.readString();
        target.groupId = in.readString();
        target.groupName = in.readString();
    }
}
