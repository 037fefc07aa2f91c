/*
 * Parcels a String-to-Double map by passing both directions to the shared Utils helpers.
 */
package com.brivivel.android.app.utils.parcelable;

import android.os.Parcel;

import com.brivivel.android.app.utils.Utils;

import java.util.Map;

public class PriorityBagger implements com.hannesdorfmann.parcelableplease.ParcelBagger<Map<String, Double>> {

    @Override
    public void write(Map<String, Double> object, Parcel dest, int flags) {
        // The flags argument is not passed on.
        Utils.saveMapToParcel(object, dest);
    }

    @Override
    public Map<String, Double> read(Parcel src) {
        return Utils.readMapFromParcel(src);
    }
}
