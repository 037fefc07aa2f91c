/*
 * Parcels a String-to-String map as a size, then alternating key and value strings.
 */
package com.brivivel.android.app.utils.parcelable;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public class StringStringMapBagger implements com.hannesdorfmann.parcelableplease.ParcelBagger<Map<String, String>> {

    @Override
    public void write(Map<String, String> object, Parcel dest, int flags) {
        // The size -1 marks a null map. An empty map writes 0 and reads back as an empty map.
        if (object == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(object.size());
            // Each key is followed directly by its value, for example {"k": "v"} gives 1, "k",
            // "v".
            for (String key : object.keySet()) {
                dest.writeString(key);
                dest.writeString(object.get(key));
            }
        }
    }

    @Override
    public Map<String, String> read(Parcel src) {
        int size = src.readInt();
        Map<String, String> result = null;
        // Any negative size yields null. Entries are read in the same key-then-value order they
        // were written.
        if (size >= 0) {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++) {
                String key = src.readString();
                result.put(key, src.readString());
            }
        }
        return result;
    }
}
