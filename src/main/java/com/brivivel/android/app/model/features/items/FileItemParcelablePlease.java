/*
 * Writes and reads a FileItem through a Parcel. read must follow the exact order of write (type,
 * id, name, url, size, then priority through PriorityBagger), or values shift into the wrong
 * fields.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;

import com.brivivel.android.app.utils.parcelable.PriorityBagger;

public class FileItemParcelablePlease {

    public static void writeToParcel(FileItem target, Parcel dest, int flags) {
        dest.writeString(target.type);
        dest.writeString(target.id);
        dest.writeString(target.name);
        dest.writeString(target.url);
        dest.writeLong(target.size);
        new PriorityBagger().write(target.priority, dest, flags);
    }

    public static void readFromParcel(FileItem target, Parcel in) {
        target.type = in.readString();
        target.id = in.readString();
        target.name = in.readString();
        target.url = in.readString();
        target.size = in.readLong();
        target.priority = new PriorityBagger().read(in);
    }
}
