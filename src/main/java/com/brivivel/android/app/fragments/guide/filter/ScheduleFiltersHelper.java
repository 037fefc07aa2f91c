/*
 * Decides whether the schedule track filter is offered, and which tracks it lists.
 * isFilterFeaturePresent reads the feature's multiTrack setting, and getUniqueTracks collects the
 * distinct known tracks the sessions use. The list fragment's hasFilters requires both a true
 * setting and more than one track.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.content.Context;

import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScheduleFiltersHelper {

    public static boolean isFilterFeaturePresent(final ScheduleFeature feature) {
        // false is the fallback value passed to Utils.nullSafe for reading settings.multiTrack.
        return Utils.nullSafe(() -> feature.settings.multiTrack, false);
    }

    public static boolean hasFilters(List<Session> sessions, ScheduleFeature feature, Context context) {
        // A single track would leave nothing to choose between, so at least two are needed.
        return isFilterFeaturePresent(feature) &&
                getUniqueTracks(sessions, feature, context).size() > 1;
    }

    public static ArrayList<Track> getUniqueTracks(List<Session> sessions, ScheduleFeature feature, Context context) {
        // Known ids are the feature's declared tracks plus the "id_none" pseudo-track, so sessions
        // without tracks can be filtered too.
        Map<String, Track> defaultTracks = new HashMap<>(feature.tracks.size());

        for (Track track : feature.tracks) {
            defaultTracks.put(track.id, track);
        }

        defaultTracks.put("id_none", Track.none(context));

        ArrayList<Track> out = new ArrayList<>();

        Set<String> uniqueIds = new HashSet<>();

        // Keeps the first Track object seen for each known id and skips unknown ids; sorting
        // afterwards makes the order, and so the bit indexes, independent of session order.
        for (Session session : sessions) {
            for (Track track : session.getTrackList(context)) {
                final String id = track.id;
                if (!uniqueIds.contains(id) && defaultTracks.containsKey(id)) {
                    uniqueIds.add(id);
                    out.add(track);
                }
            }
        }

        Collections.sort(out, ScheduleFeature.TRACKS_SORT_COMPARATOR);
        return out;
    }
}
