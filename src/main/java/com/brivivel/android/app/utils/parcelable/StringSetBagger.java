/*
 * Parcels a set of strings as a presence flag followed, when present, by its elements as a string
 * list.
 */
package com.brivivel.android.app.utils.parcelable;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class StringSetBagger implements com.hannesdorfmann.parcelableplease.ParcelBagger<Set<String>> {

    @Override
    public void write(Set<String> object, Parcel dest, int flags) {
        // Flag 1 means a set follows and 0 means null. Read depends on this flag coming first.
        dest.writeInt(object == null ? 0 : 1);

        if (object != null) {
            dest.writeStringList(new ArrayList<>(object));
        }
    }

    @Override
    public Set<String> read(Parcel src) {
        boolean notNull = (src.readInt() == 1);

        // Rebuilt as a HashSet, so the element order of the written set is not kept.
        return notNull ? new HashSet<>(src.createStringArrayList()) : null;
    }
}
