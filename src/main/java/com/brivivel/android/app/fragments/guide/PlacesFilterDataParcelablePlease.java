/*
 * Writes and reads MapFiltersFragment.PlacesFilterData to a Parcel, storing only filteredGroups
 * through a StringSetBagger.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Parcel;

import com.brivivel.android.app.utils.parcelable.StringSetBagger;

public class PlacesFilterDataParcelablePlease {
    public static void writeToParcel(MapFiltersFragment.PlacesFilterData data, Parcel dest, int flags) {
            new StringSetBagger().write(data.filteredGroups, dest, flags);
    }

    public static void readFromParcel(MapFiltersFragment.PlacesFilterData data, Parcel in) {
            // Replaces the field with a newly read set; must mirror writeToParcel's single write.
            data.filteredGroups = new StringSetBagger().read(in);
    }
}
