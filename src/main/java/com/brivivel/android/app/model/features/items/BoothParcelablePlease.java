/*
 * Writes a Booth to an Android Parcel and reads it back, field by field, in a fixed sequence. A
 * Parcel holds no field names, so the reader must consume values in exactly the order the writer
 * produced them. The priority map and the links list go through helper bagger classes.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;

import com.brivivel.android.app.utils.parcelable.PriorityBagger;
import com.brivivel.android.app.utils.parcelable.StringListBagger;

public class BoothParcelablePlease {
    public static void writeToParcel(Booth object, Parcel dest, int flags) {
        dest.writeString(object.type);
        dest.writeString(object.id);
        dest.writeString(object.name);
        dest.writeString(object.number);
        dest.writeInt(object.color);
        // The bagger writes the map in its own layout, and PriorityBagger.read must consume it at
        // the same position.
        new PriorityBagger().write(object.priority, dest, flags);
        // Floats are written as left, width, top, height rather than in declaration order, and
        // readFromParcel mirrors that order. Changing one side alone would shift every value after
        // it.
        dest.writeFloat(object.left);
        dest.writeFloat(object.width);
        dest.writeFloat(object.top);
        dest.writeFloat(object.height);
        new StringListBagger().write(object.links, dest, flags);
        dest.writeString(object.featureId);
    }

    /**
     * Fills an existing Booth, such as the one made by Booth.CREATOR, instead of creating a new
     * one. Every field written above is overwritten.
     */
    public static void readFromParcel(Booth object, Parcel source) {
        object.type = source.readString();
        object.id = source.readString();
        object.name = source.readString();
        object.number = source.readString();
        object.color = source.readInt();
        object.priority = new PriorityBagger().read(source);
        object.left = source.readFloat();
        object.width = source.readFloat();
        object.top = source.readFloat();
        object.height = source.readFloat();
        object.links = new StringListBagger().read(source);
        object.featureId = source.readString();
    }
}
