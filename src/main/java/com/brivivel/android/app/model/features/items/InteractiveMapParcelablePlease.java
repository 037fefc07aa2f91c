/*
 * Writes and reads an InteractiveMap in a fixed order (type, id, title, photo, booths, priority)
 * and links the booths back to their map on read.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;

import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.utils.parcelable.PriorityBagger;

import java.util.Collections;
import java.util.List;

public class InteractiveMapParcelablePlease {

    public static void writeToParcel(InteractiveMap target, Parcel dest, int flags) {
        dest.writeString(target.type);
        dest.writeString(target.id);
        dest.writeString(target.title);
        dest.writeParcelable(target.photo, flags);
        dest.writeTypedList(target.booths);
        new PriorityBagger().write(target.priority, dest, flags);
    }

    public static void readFromParcel(InteractiveMap target, Parcel in) {
        target.type = in.readString();
        target.id = in.readString();
        target.title = in.readString();
        target.photo = in.readParcelable(Image.class.getClassLoader());
        // A null list comes back from createTypedArrayList as null, so it is replaced with an
        // empty list to keep booths non-null.
        List<Booth> booths = in.createTypedArrayList(Booth.CREATOR);
        if (booths == null) {
            booths = Collections.emptyList();
        }
        // The parent is set after the booths are created, so every booth read points to the map
        // being filled.
        for (Booth booth : booths) {
            booth.parent = target;
        }
        target.booths = booths;
        target.priority = new PriorityBagger().read(in);
    }
}
