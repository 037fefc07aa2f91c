/*
 * Serializes an Image.Origin to and from a Parcel as three strings, two doubles, an int, a string
 * and a nested CropResizeUrls parcelable, in that fixed order. Both methods must keep the same
 * sequence, because a Parcel carries no field names and a mismatch would shift every later value.
 */
package com.brivivel.android.app.model.config;

import android.os.Parcel;

public class OriginParcelablePlease {

    public static void writeToParcel(Image.Origin origin, Parcel dest, int flags) {
        dest.writeString(origin.originFileName);
        dest.writeString(origin.originId);
        dest.writeString(origin.originUrl);
        dest.writeDouble(origin.cropPosX);
        dest.writeDouble(origin.cropPosY);
        dest.writeInt(origin.cropZoom);
        dest.writeString(origin.cropUrl);
        dest.writeParcelable(origin.cropResizeUrls, flags);
    }

    /**
     * Reads everything into locals before touching origin, so a read that throws leaves the
     * target's fields unchanged.
     */
    public static void readFromParcel(Image.Origin origin, Parcel in) {
        String originFileName = in.readString();
        String originId = in.readString();
        String originUrl = in.readString();

        double cropPosX = in.readDouble();
        double cropPosY = in.readDouble();
        int cropZoom = in.readInt();

        String cropUrl = in.readString();
        Image.CropResizeUrls resizeUrls = in.readParcelable(Image.CropResizeUrls.class.getClassLoader());

        origin.originFileName = originFileName;
        origin.originId = originId;
        origin.originUrl = originUrl;
        origin.cropPosX = cropPosX;
        origin.cropPosY = cropPosY;
        origin.cropZoom = cropZoom;
        origin.cropUrl = cropUrl;
        origin.cropResizeUrls = resizeUrls;
    }
}
