/*
 * Parcels a LocalDateTime as a presence flag and, when present, its text form.
 */
package com.brivivel.android.app.utils.parcelable;

import android.os.Parcel;

import org.threeten.bp.LocalDateTime;

public class ThreeTenLocalDateTimeBagger implements com.hannesdorfmann.parcelableplease.ParcelBagger<LocalDateTime> {

    @Override
    public void write(LocalDateTime object, Parcel dest, int flags) {
        if (object == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // The toString output is in the ISO form that LocalDateTime.parse accepts, so read
            // restores the same value.
            dest.writeString(object.toString());
        }
    }

    @Override
    public LocalDateTime read(Parcel src) {
        // Only a flag of exactly 1 reads a string; any other value yields null.
        return src.readInt() == 1 ? LocalDateTime.parse(src.readString()) : null;
    }
}
