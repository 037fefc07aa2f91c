/*
 * Writes a Track's color, title, priority, type and id into a Parcel, then reads them back in that
 * same fixed order, with priority handled by PriorityBagger. Both methods must change together,
 * because the parcel is read by position.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;

import com.brivivel.android.app.utils.parcelable.PriorityBagger;

public class TrackParcelablePlease {

    public static void writeToParcel(Track target, Parcel dest, int flags) {
        dest.writeString(target.color);
        dest.writeString(target.title);
        new PriorityBagger().write(target.priority, dest, flags);
        dest.writeString(target.type);
        dest.writeString(target.id);
    }

    public static void readFromParcel(Track target, Parcel in) {
        target.color = in.readString();
        target.title = in.readString();
        target.priority = new PriorityBagger().read(in);
        target.type = in.readString();
        target.id = in.readString();
    }
}
