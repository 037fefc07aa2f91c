/*
 * Writes a Place's fields into an Android Parcel and reads them back into an existing Place, one
 * value at a time. Parcel values carry no names, so readFromParcel must read exactly the types and
 * order that writeToParcel wrote. Adding, removing or reordering a field in one method but not the
 * other shifts every later value.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;

import com.brivivel.android.app.utils.parcelable.PriorityBagger;

public class PlaceParcelablePlease {

    public static void writeToParcel(Place target, Parcel dest, int flags) {
        dest.writeString(target.id);
        dest.writeString(target.name);
        dest.writeString(target.address);
        dest.writeDouble(target.lat);
        dest.writeDouble(target.lng);
        dest.writeString(target.type);
        // The priority map is written through a PriorityBagger rather than a plain Parcel call,
        // and the read side uses the same bagger at the matching position.
        new PriorityBagger().write(target.priority, dest, flags);
        dest.writeString(target.featureId);
        dest.writeString(target.placeholderIcon);
        dest.writeString(target.groupId);
        dest.writeParcelable(target.placeGroup, flags);
    }

    public static void readFromParcel(Place target, Parcel in) {
        target.id = in.readString();
        target.name = in.readString();
        target.address = in.readString();
        target.lat = in.readDouble();
        target.lng = in.readDouble();
        target.type = in.readString();
        target.priority = new PriorityBagger().read(in);
        target.featureId = in.readString();
        target.placeholderIcon = in.readString();
        target.groupId = in.readString();
        // Group's class loader is passed so the Parcel can find the class of placeGroup when it
        // recreates it.
        target.placeGroup = in.readParcelable(Group.class.getClassLoader());
    }
}
