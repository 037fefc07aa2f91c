/*
 * A rectangular booth on an interactive map. Its position and size are stored as floats and scaled
 * to pixels on demand, and it is parcelable through BoothParcelablePlease. Jackson links each
 * booth back to its map through parent.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Booth implements Parcelable {

    public String type = "booth";

    public String featureId;

    public String id;

    public String name;

    public String number;

    /**
     * This is the back half of a Jackson managed reference: it is set from the enclosing map while
     * parsing and skipped when writing JSON, which avoids a cycle.
     */
    @JsonBackReference
    public InteractiveMap parent;

    /**
     * left, top, width and height are multiplied by the scale in the getters, so they are stored
     * relative to the map size.
     */
    public float left;

    public float top;

    public float height;

    public float width;

    @JsonDeserialize(using = JsonUtils.ColorIntDeserializer.class)
    public int color;

    public Map<String, Double> priority;

    public List<String> links = Collections.emptyList();

    /**
     * The float product is truncated toward zero. For example, left 0.333 at scale 100 gives 33.
     */
    public int getLeft(int toScale) {
        return (int) (left * toScale);
    }

    public int getRight(int toScale) {
        // The right edge is (left + width) × scale. For example, left 0.25, width 0.5 and scale
        // 400 give 300, while getLeft gives 100.
        return (int) ((left + width) * toScale);
    }

    public int getTop(int toScale) {
        return (int) (top * toScale);
    }

    public int getBottom(int toScale) {
        // top 0.1 and height 0.2 at scale 500 give a bottom of 150.
        return (int) ((top + height) * toScale);
    }

    public static final Creator<Booth> CREATOR = new Creator<Booth>() {

        @Override
        public Booth createFromParcel(Parcel source) {
            Booth target = new Booth();
            // parent is not part of the parcel, so a restored booth has a null parent.
            BoothParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Booth[] newArray(int size) {
            return new Booth[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BoothParcelablePlease.writeToParcel(this, dest, flags);
    }
}
