/*
 * Parcels a ZoneId as a presence flag and, when present, its id string.
 */
package com.brivivel.android.app.utils.parcelable;

import android.os.Parcel;

import org.threeten.bp.ZoneId;

public class ZoneIdBagger implements com.hannesdorfmann.parcelableplease.ParcelBagger<ZoneId> {

    @Override
    public void write(ZoneId object, Parcel dest, int flags) {
        dest.writeInt(object != null ? 1 : 0);
        if (object != null) {
            // The id string, such as "Europe/Paris", is enough for ZoneId.of to rebuild the zone.
            dest.writeString(object.getId());
        }
    }

    @Override
    public ZoneId read(Parcel src) {
        int readInt = src.readInt();
        ZoneId temp = null;
        // Any nonzero flag counts as present, while write only ever produces 1 or 0.
        if (readInt != 0) {
            temp = ZoneId.of(src.readString());
        }
        return temp;
    }
}
