/*
 * Writes and reads ScheduleFilterData's filteredTracks set to and from a Parcel with
 * StringSetBagger; reading must follow the same order as writing.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Parcel;

import com.brivivel.android.app.utils.parcelable.StringSetBagger;

/**
 * Parcelable implementation for ScheduleFilterData
 */
public class ScheduleFilterDataParcelablePlease {
    public static void writeToParcel(ScheduleFiltersFragment.ScheduleFilterData data, Parcel dest, int flags) {
        new StringSetBagger().write(data.filteredTracks, dest, flags);
    }

    public static void readFromParcel(ScheduleFiltersFragment.ScheduleFilterData data, Parcel src) {
        // Replaces filteredTracks with a newly read set rather than adding to the existing one.
        data.filteredTracks = new StringSetBagger().read(src);
    }
}
