/*
 * Writes and reads an Image as its origin parcelable followed by its id string, the layout Image
 * itself uses; readFromParcel assigns fields only after both reads.
 */
package com.brivivel.android.app.model.config;

import android.os.Parcel;

public class ImageParcelablePlease {

    public static void writeToParcel(Image image, Parcel dest, int flags) {
        dest.writeParcelable(image.origin, flags);
        dest.writeString(image.id);
    }

    public static void readFromParcel(Image image, Parcel in) {
        Image.Origin origin = in.readParcelable(Image.Origin.class.getClassLoader());
        String id = in.readString();

        image.origin = origin;
        image.id = id;
    }
}
