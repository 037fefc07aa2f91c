/*
 * Interactive map entry with its photo and booth list, parcelled through
 * InteractiveMapParcelablePlease. booths starts as an empty list, and the parcel reader never
 * leaves it null. getImageUrl picks the address of the image to show.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brivivel.android.app.model.config.Image;
import com.fasterxml.jackson.annotation.JsonManagedReference;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Map image of the interactive maps feature with its booths.
 */
public class InteractiveMap implements Parcelable {

    public static final Parcelable.Creator<InteractiveMap> CREATOR = new Parcelable.Creator<InteractiveMap>() {
        @Override
        public InteractiveMap createFromParcel(Parcel source) {
            InteractiveMap target = new InteractiveMap();
            InteractiveMapParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public InteractiveMap[] newArray(int size) {
            return new InteractiveMap[size];
        }
    };

    public String type;

    public String id;

    public String title;

    public Image photo;

    /**
     * Marked as the forward side of a Jackson managed/back reference pair, so booths are written
     * without following the link back to the map.
     */
    @JsonManagedReference
    public List<Booth> booths = Collections.emptyList();

    public Map<String, Double> priority;

    /**
     * Url of the map image, null if there is none.
     */
    public String getImageUrl() {
        // Returns null when the photo or its origin is missing. Otherwise the crop url is
        // preferred, and an empty or null crop url falls back to the original: crop "" with origin
        // "a.png" gives "a.png".
        if (photo == null || photo.origin == null) {
            return null;
        }
        return TextUtils.isEmpty(photo.origin.cropUrl) ? photo.origin.originUrl : photo.origin.cropUrl;
    }

    @Override
    public String toString() {
        return "InteractiveMap{" +
                "title='" + title + '\'' +
                ", photo=" + photo +
                ", booths=" + booths +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        InteractiveMapParcelablePlease.writeToParcel(this, dest, flags);
    }
}
