/*
 * Parcels a list of strings using the platform's built-in string-list calls.
 */
package com.brivivel.android.app.utils.parcelable;

import android.os.Parcel;

import java.util.List;

public class StringListBagger implements com.hannesdorfmann.parcelableplease.ParcelBagger<List<String>> {

    @Override
    public void write(List<String> object, Parcel dest, int flags) {
        dest.writeStringList(object);
    }

    @Override
    public List<String> read(Parcel src) {
        // Reads back what writeStringList wrote, as a new ArrayList.
        return src.createStringArrayList();
    }
}
