/*
 * Copies every Session field into an Android Parcel and back again. writeToParcel and
 * readFromParcel must visit the fields in exactly the same order, because a Parcel stores values
 * by position, not by name. Adding, removing or reordering a field therefore means changing both
 * methods together. Date-times, string lists, priority maps and zone ids go through dedicated
 * Bagger helpers. The two nullable lists are each preceded by a one-byte presence flag.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;

import com.brivivel.android.app.utils.parcelable.PriorityBagger;
import com.brivivel.android.app.utils.parcelable.StringListBagger;
import com.brivivel.android.app.utils.parcelable.ThreeTenLocalDateTimeBagger;
import com.brivivel.android.app.utils.parcelable.ZoneIdBagger;

import java.util.ArrayList;
import java.util.List;

public class SessionParcelablePlease {

    public static void writeToParcel(Session target, Parcel dest, int flags) {
        new ThreeTenLocalDateTimeBagger().write(target.startTime, dest, flags);
        new ThreeTenLocalDateTimeBagger().write(target.endTime, dest, flags);
        new StringListBagger().write(target.track, dest, flags);
        new StringListBagger().write(target.speakers, dest, flags);
        // The presence byte lets the reader tell a null list from a written one; without it the
        // reader could not know whether list data follows.
        dest.writeByte((byte) (target.files != null ? 1 : 0));
        if (target.files != null) {
            dest.writeList(target.files);
        }
        dest.writeString(target.location);
        dest.writeString(target.title);
        dest.writeString(target.type);
        dest.writeString(target.id);
        dest.writeString(target.description);
        new PriorityBagger().write(target.priority, dest, flags);
        new ZoneIdBagger().write(target.zoneId, dest, flags);
        dest.writeString(target.featureId);
        dest.writeString(target.featureName);
        // Booleans take one byte each, 1 for true and 0 for false, and are read back by comparing
        // with 1.
        dest.writeByte((byte) (target.multiTracks ? 1 : 0));
        dest.writeByte((byte) (target.personalized ? 1 : 0));
        dest.writeByte((byte) (target.trackList == null ? 0 : 1));
        if (target.trackList != null) {
            dest.writeList(target.trackList);
        }
    }

    public static void readFromParcel(Session target, Parcel in) {
        target.startTime = new ThreeTenLocalDateTimeBagger().read(in);
        target.endTime = new ThreeTenLocalDateTimeBagger().read(in);
        target.track = new StringListBagger().read(in);
        target.speakers = new StringListBagger().read(in);
        // Any byte other than 1 counts as absent, so files becomes null rather than an empty list.
        boolean files_present = in.readByte() == 1;
        if (files_present) {
            List<FileItem> files = new ArrayList<FileItem>();
            // The FileItem class loader is passed so that list elements written as parcelables can
            // be recreated as FileItem instances.
            in.readList(files, FileItem.class.getClassLoader());
            target.files = files;
        } else {
            target.files = null;
        }
        target.location = in.readString();
        target.title = in.readString();
        target.type = in.readString();
        target.id = in.readString();
        target.description = in.readString();
        target.priority = new PriorityBagger().read(in);
        target.zoneId = new ZoneIdBagger().read(in);
        target.featureId = in.readString();
        target.featureName = in.readString();
        target.multiTracks = in.readByte() == 1;
        target.personalized = in.readByte() == 1;
        // The same presence-byte scheme as files, so a null trackList survives the round trip as
        // null.
        boolean trackList_present = in.readByte() == 1;
        if (trackList_present) {
            List<Track> trackList = new ArrayList<Track>();
            in.readList(trackList, Track.class.getClassLoader());
            target.trackList = trackList;
        } else {
            target.trackList = null;
        }
    }
}
