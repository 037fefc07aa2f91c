/*
 * File entry with type, id, name, url, size and priority that can travel in a Parcel. CREATOR and
 * writeToParcel both hand off to FileItemParcelablePlease, so the field order is kept in one
 * place. equals and hashCode use the five data fields but not priority, so items that differ only
 * in priority are equal.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.HasPriority;

import java.util.Map;

/**
 * File (document) attached to a session, speaker, exhibitor or sponsor.
 */
public class FileItem implements Parcelable, HasPriority {

    public static final Parcelable.Creator<FileItem> CREATOR = new Parcelable.Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel source) {
            // An empty instance is created first and then filled field by field from the parcel.
            FileItem target = new FileItem();
            FileItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };

    public String type;

    public String id;

    /**
     * File name, with its extension.
     */
    public String name;

    public String url;

    /**
     * Size in bytes, 0 when unknown.
     */
    public long size;

    public Map<String, Double> priority;

    @Override
    public Map<String, Double> getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return "FileItem{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", size=" + size +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FileItem fileItem = (FileItem) o;

        // Size is compared first as a cheap primitive check. The strings are then compared
        // null-safely, where null matches only null.
        if (size != fileItem.size) return false;
        if (id != null ? !id.equals(fileItem.id) : fileItem.id != null) return false;
        if (name != null ? !name.equals(fileItem.name) : fileItem.name != null) return false;
        if (type != null ? !type.equals(fileItem.type) : fileItem.type != null) return false;
        return url != null ? url.equals(fileItem.url) : fileItem.url == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        // The 64-bit size is folded into an int by XORing its high and low halves. For example, a
        // size of 4294967297 (2^32 + 1) gives 1 ^ 1 = 0.
        result = 31 * result + (int) (size ^ (size >>> 32));
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        FileItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
