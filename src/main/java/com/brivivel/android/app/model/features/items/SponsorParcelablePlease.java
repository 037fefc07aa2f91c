/*
 * Writes every Sponsor field into a Parcel and reads them back in the identical positional order,
 * so the two methods must change together. Strings are written directly, priority goes through
 * PriorityBagger, the logo is a nested parcelable, and files carries a presence byte. levelId and
 * processedLevel, which Jackson does not bind directly, also travel this way.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;

import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.utils.parcelable.PriorityBagger;

import java.util.ArrayList;
import java.util.List;

public class SponsorParcelablePlease {

    public static void writeToParcel(Sponsor target, Parcel dest, int flags) {
        dest.writeString(target.id);
        dest.writeString(target.company);
        dest.writeString(target.website);
        dest.writeString(target.email);
        dest.writeString(target.phone);
        dest.writeString(target.address);
        dest.writeString(target.profile);
        dest.writeString(target.twitter);
        dest.writeString(target.google);
        dest.writeString(target.facebook);
        dest.writeString(target.linkedin);
        dest.writeString(target.type);
        // Priority sits between type and logo; the reader must consume it at exactly this point.
        new PriorityBagger().write(target.priority, dest, flags);
        // The class is recorded with the logo, which is restored using Image's class loader.
        dest.writeParcelable(target.logo, flags);
        // A presence byte lets a null files list come back as null.
        dest.writeByte((byte) (target.files != null ? 1 : 0));
        if (target.files != null) {
            dest.writeList(target.files);
        }
        dest.writeString(target.featureId);
        dest.writeString(target.featureName);
        // Group and subtitle values go last, so a rebuilt Sponsor keeps its grouping without
        // re-parsing JSON.
        dest.writeString(target.levelId);
        dest.writeString(target.processedLevel);
    }

    public static void readFromParcel(Sponsor target, Parcel in) {
        target.id = in.readString();
        target.company = in.readString();
        target.website = in.readString();
        target.email = in.readString();
        target.phone = in.readString();
        target.address = in.readString();
        target.profile = in.readString();
        target.twitter = in.readString();
        target.google = in.readString();
        target.facebook = in.readString();
        target.linkedin = in.readString();
        target.type = in.readString();
        target.priority = new PriorityBagger().read(in);
        target.logo = in.readParcelable(Image.class.getClassLoader());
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
        target.levelId = in.readString();
        target.processedLevel = in.readString();
    }
}
