/*
 * Writes and reads a Group's id, name, iconId and priority in one fixed order. Unlike the JSON,
 * the parcel keeps iconId, so a parcelled group keeps its pin.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;

import com.brivivel.android.app.utils.parcelable.PriorityBagger;

public class GroupParcelablePlease {

    public static void writeToParcel(Group target, Parcel dest, int flags) {
        dest.writeString(target.id);
        dest.writeString(target.name);
        dest.writeInt(target.iconId);
        new PriorityBagger().write(target.priority, dest, flags);
    }

    public static void readFromParcel(Group target, Parcel in) {
        target.id = in.readString();
        target.name = in.readString();
        target.iconId = in.readInt();
        target.priority = new PriorityBagger().read(in);
    }
}
