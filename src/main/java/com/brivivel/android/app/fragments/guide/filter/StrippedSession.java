package com.brivivel.android.app.fragments.guide.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Track;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Session cut down to what the schedule filters need, small enough to go into the fragment arguments:
 * the track ids and a bit set of the tracks, bit i standing for the i-th of the filter's unique tracks.
 */
public class StrippedSession implements Parcelable {

    public static final Parcelable.Creator<StrippedSession> CREATOR = new Parcelable.Creator<StrippedSession>() {
        @Override
        public StrippedSession createFromParcel(Parcel source) {
            return new StrippedSession(source);
        }

        @Override
        public StrippedSession[] newArray(int size) {
            return new StrippedSession[size];
        }
    };

    public final String id;

    /**
     * Ids of the session's tracks.
     */
    public final List<String> track;

    /**
     * Bit i is set when the session has the track of index i in the unique tracks map; zero when it has none.
     */
    public final BigInteger trackMap;

    /**
     * @param uniqueTrackMap track id to its index in the list of the filter's tracks
     */
    public StrippedSession(Session session, Map<String, Integer> uniqueTrackMap) {
        this.id = session.id;
        this.track = session.track == null
                ? Collections.<String>emptyList()
                : new ArrayList<>(session.track);

        BigInteger map = BigInteger.ZERO;
        if (session.hasTracks() && session.trackList != null) {
            for (Track t : session.trackList) {
                Integer index = uniqueTrackMap.get(t.id);
                if (index != null) {
                    map = map.setBit(index);
                }
            }
        }
        this.trackMap = map;
    }

    private StrippedSession(Parcel in) {
        this.id = in.readString();
        List<String> tracks = in.createStringArrayList();
        this.track = tracks == null ? Collections.<String>emptyList() : tracks;
        this.trackMap = new BigInteger(in.createByteArray());
    }

    public boolean hasTracks() {
        return !track.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeStringList(track);
        dest.writeByteArray(trackMap.toByteArray());
    }
}
