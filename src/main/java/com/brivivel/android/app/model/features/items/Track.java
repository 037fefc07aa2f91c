/*
 * Holds a colour string, title, type, id and priority map, and is parceled through
 * TrackParcelablePlease. Two factories build marker tracks with the fixed ids ID_ALL and ID_NONE,
 * taking their titles from string resources through a Context. parseTrackColor turns a colour
 * string into an ARGB int, with white as the fallback. Equality is by value over colour, title,
 * type and id.
 */
package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.HasPriority;

import java.util.Map;

public class Track implements Parcelable, HasPriority {

    /**
     * Fixed ids for the marker tracks. A new Track defaults to ID_NONE, so it is treated as the
     * no-track entry until its id is assigned.
     */
    public static final String ID_NONE = "id_none";
    public static final String ID_ALL = "id_all";

    public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel source) {
            Track target = new Track();
            TrackParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    public String color;
    public String title;
    public Map<String, Double> priority;
    public String type;
    public String id = ID_NONE;

    /**
     * Builds the "all" marker with a light grey colour and a localized title.
     */
    public static Track all(Context context) {
        Track track = new Track();
        track.id = ID_ALL;
        track.color = "#e0e0e0";
        track.title = context.getString(R.string.track_all);
        return track;
    }

    public static Track none(Context context) {
        Track track = new Track();
        track.id = ID_NONE;
        // Color.parseColor reads #AARRGGBB, so zero alpha makes this marker fully transparent.
        track.color = "#00000000";
        track.title = context.getString(R.string.no_track);
        return track;
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return title;
    }

    /**
     * Priority is not compared, so two tracks that differ only in priority are equal. hashCode
     * uses the same four fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Track track = (Track) o;

        if (color != null ? !color.equals(track.color) : track.color != null) return false;
        if (id != null ? !id.equals(track.id) : track.id != null) return false;
        if (title != null ? !title.equals(track.title) : track.title != null) return false;
        return type != null ? type.equals(track.type) : track.type == null;
    }

    @Override
    public int hashCode() {
        int result = color != null ? color.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    /**
     * Any exception from a malformed or missing string falls back to Color.WHITE. For example,
     * "#ff0000" yields opaque red, while "xyz" yields white.
     */
    public static int parseTrackColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    public int parseColor() {
        return parseTrackColor(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        TrackParcelablePlease.writeToParcel(this, dest, flags);
    }
}
