/*
 * Holds an image reference made of an id and an optional Origin, and picks a display URL from it.
 * getURL prefers the "for_ios" resize URL, falls back to the origin's crop URL, and maps empty
 * strings to null. Image, Origin and CropResizeUrls are all Parcelable: Image and CropResizeUrls
 * read and write their own fields, while Origin delegates both directions to
 * OriginParcelablePlease. Each reader must consume fields in the same order its writer produced
 * them.
 */
package com.brivivel.android.app.model.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Image implements Parcelable {

    public Origin origin;

    public String id;

    public Image() {}

    /**
     * Reads origin first, then id, matching the order in writeToParcel below; swapping them would
     * misread the parcel.
     */
    private Image(Parcel in) {
        this.origin = in.readParcelable(Origin.class.getClassLoader());
        this.id = in.readString();
    }

    /**
     * Returns null both when no URL is found and when the chosen URL is the empty string, so
     * callers only need a null check.
     */
    public String getURL() {
        String bestUrl = getBestUrl();
        return TextUtils.isEmpty(bestUrl) ? null : bestUrl;
    }

    /**
     * Choice order: no origin gives null; no resize URLs, or an empty "for_ios" entry, gives
     * cropUrl; otherwise the "for_ios" value wins. For example, ios = "" and cropUrl = "c" yields
     * "c". The "for_android" value is not consulted here.
     */
    private String getBestUrl() {
        if (origin == null) {
            return null;
        }

        final CropResizeUrls croppedResized = origin.cropResizeUrls;
        if (croppedResized == null) {
            return origin.cropUrl;
        }

        if (TextUtils.isEmpty(croppedResized.ios)) {
            return origin.cropUrl;
        }

        return croppedResized.ios;
    }

    public static class Origin implements Parcelable {

        public String originFileName;

        public String originId;

        public String originUrl;

        public double cropPosX;

        public double cropPosY;

        public int cropZoom;

        public String cropUrl;

        public CropResizeUrls cropResizeUrls;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            OriginParcelablePlease.writeToParcel(this, dest, flags);
        }

        /**
         * Builds an empty Origin and fills it through OriginParcelablePlease, so the field order
         * for both directions lives in that helper.
         */
        public static final Creator<Origin> CREATOR = new Creator<Origin>() {
            @Override
            public Origin createFromParcel(Parcel source) {
                Origin target = new Origin();
                OriginParcelablePlease.readFromParcel(target, source);
                return target;
            }

            @Override
            public Origin[] newArray(int size) {
                return new Origin[size];
            }
        };
    }

    public static class CropResizeUrls implements Parcelable {

        /**
         * Maps the JSON keys "for_android" and "for_ios" onto these fields.
         */
        @JsonProperty("for_android")
        public String android;

        @JsonProperty("for_ios")
        public String ios;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(android);
            dest.writeString(ios);
        }

        public CropResizeUrls(){}

        /**
         * Reads android then ios, mirroring writeToParcel.
         */
        private CropResizeUrls(Parcel in) {
            this.android = in.readString();
            this.ios = in.readString();
        }

        public static final Creator<CropResizeUrls> CREATOR = new Creator<CropResizeUrls>() {
            @Override
            public CropResizeUrls createFromParcel(Parcel source) {
                return new CropResizeUrls(source);
            }

            @Override
            public CropResizeUrls[] newArray(int size) {
                return new CropResizeUrls[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(origin, 0);
        dest.writeString(id);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
