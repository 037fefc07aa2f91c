/*
 * Parcels a String-to-Boolean map as a size, followed by each key and its value written as an int.
 */
package com.brivivel.android.app.utils.parcelable;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public class StringBooleanMapBagger implements com.hannesdorfmann.parcelableplease.ParcelBagger<Map<String, Boolean>> {

    @Override
    public void write(Map<String, Boolean> object, Parcel dest, int flags) {
        // The size -1 marks a null map, so read can give back null rather than an empty map.
        if (object == null) {
            dest.writeInt(-1);
        } else {
            // For example, {"a": true} is written as 1, "a", 1.
            dest.writeInt(object.size());
            for (String s : object.keySet()) {
                dest.writeString(s);
                dest.writeInt(object.get(s) ? 1 : 0);
            }
        }
    }

    @Override
    public Map<String, Boolean> read(Parcel src) {
        int size = src.readInt();
        Map<String, Boolean> result = null;
        // Any negative size yields null. For each entry, a stored 1 reads as true and anything
        // else as false.
        if (size >= 0) {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++) {
                String key = src.readString();
                result.put(key, src.readInt() == 1);
            }
        }
        return result;
    }
}
