/*
 * Holds a schedule feature's settings, tracks and days of sessions, and prepares them once parsing
 * ends. postParseValidate first turns the track ids on sessions into Track objects or clears them.
 * It then stamps every session with the zone and feature values and sorts each session's files.
 * Last, it orders days by date and sessions by start time. Bookmarking and search get a flat list
 * of all sessions, while getItems returns the days.
 */
package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.SearchableFeature;
import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.threeten.bp.ZoneId;

public class ScheduleFeature extends AbstractFeature
    implements BookmarkableFeature<Session>, HasItems<Day>, SearchableFeature<Session> {

    // data
    public static class Settings {
        public boolean isPersonalized;
        public boolean multiTrack;
        public String timeZone;
    }

    public Settings settings;
    /**
     * Not set by the constructor; postParseValidate normalizes both lists in case parsing left
     * them null.
     */
    public List<Track> tracks = Collections.emptyList();
    public List<Day> days = Collections.emptyList();

    public ScheduleFeature(@JsonProperty("id") String id, @JsonProperty("type") String type,
                           @JsonProperty("name") String name, @JsonProperty("icon") String icon,
                           @JsonProperty("sorting") String sorting,
                           @JsonProperty("priority") Map<String, Double> priority) {
        super(id, type, name, icon, sorting, priority);
    }

    // sorting functions
    public static final Comparator<Track> TRACKS_SORT_COMPARATOR = (track, track1) ->
            track.id.equals("id_none")
                    ? 1
                    : track1.id.equals("id_none")
                    ? -1
                    : track.title.compareTo(track1.title);

    public static final Comparator<Session> SESSION_TIME_SORT_COMPARATOR
        = (s1, s2) -> s1.startTime.compareTo(s2.startTime);
    public static final Comparator<Day> DAY_DATE_SORT_COMPARATOR = (d1, d2)
        -> d1.date.compareTo(d2.date);

    @Override
    public void postParseValidate() {
        super.postParseValidate();
        tracks = Utils.emptyIfNull(tracks);
        days = Utils.emptyIfNull(days);
        setupSessionTracks();
        setupSessionsTimezone();
        sortDaysAndSessions();
    }

    private void sortDaysAndSessions() {
        Collections.sort(days, DAY_DATE_SORT_COMPARATOR);

        for (Day day : days) {
            Collections.sort(day.sessions, new DataUtils.PriorityComparator(sorting()));
            // This second, stable sort makes start time the main key, so two sessions both
            // starting at 10:00 keep the priority order from the line above.
            Collections.sort(day.sessions, SESSION_TIME_SORT_COMPARATOR);
        }
    }


    private void setupSessionsTimezone() {
        // UTC is the fallback handed to Utils.errorSafeResult for a failed lookup, such as null
        // settings or a name that ZoneId.of rejects.
        ZoneId zone = Utils.errorSafeResult(() -> ZoneId.of(settings.timeZone),
                ZoneId.of("UTC"));

        for (Day day : days) {
            for (Session session : day.sessions) {
                // to keep track what feature does session belong to
                session.zoneId = zone;
                session.featureId = id();
                session.featureName = name();
                session.personalized = isPersonalized();
                session.multiTracks = hasMultiTracks();

                if (session.files != null && !session.files.isEmpty()) {
                    // Files use the no-argument PriorityComparator rather than this feature's
                    // sorting value.
                    Collections.sort(session.files, new DataUtils.PriorityComparator());
                }
            }
        }
    }

    @Override
    public List<Day> getItems() {
        return days;
    }

    @Override
    public List<Session> getBookmarkableItems() {
        // A new list is built on each call, with days in order and the sessions within each day in
        // order, so edits to it leave the days untouched.
        List<Session> list = new LinkedList<>();

        for (Day day : days) {
            list.addAll(day.sessions);
        }

        return list;
    }

    @Override
    public List<Session> getSearchableItems() {
        // Search sees exactly the bookmarkable sessions, again as a fresh list.
        return getBookmarkableItems();
    }

    public boolean isPersonalized() {
        // Both flags read false when settings is null, which keeps the stamping loop in
        // setupSessionsTimezone from failing on a missing settings object.
        return settings != null && settings.isPersonalized;
    }

    public boolean hasMultiTracks() {
        return settings != null && settings.multiTrack;
    }

    private void setupSessionTracks() {
        // Utils.nullSafe is given false as its fallback, covering null settings; the cast then
        // unboxes the value for the test.
        Boolean ap = (Boolean) Utils.nullSafe(() -> settings.multiTrack, Boolean.valueOf(false));

        if (ap) {
            // 1. extract  tracks ids, and replace them
            // with real values from tracks array
            Map<String, Track> mapQueue = new HashMap<>();

            // A duplicated track id keeps the last track in the list.
            for (Track track : tracks) mapQueue.put(track.id, track);
            for (Day day : days) {
                for (Session session : day.sessions) {
                    if (session.hasTracks()) {
                        final List<Track> trackRealIds = new ArrayList<>(session.track.size());
                        for (String id : session.track) {
                            Track t = mapQueue.get(id);
                            // Ids with no matching track are dropped: ids [t1, t9] with only t1
                            // defined give a list holding just t1.
                            if (t != null) trackRealIds.add(t);
                        }
                        session.setTrackList(trackRealIds);
                    }
                }
            }
        } else {
            // 2. drop ids in not multi track sessions
            for (Day day : days) {
                for (Session session : day.sessions) {
                    if (session.hasTracks()) {
                        // Single-track schedules discard the raw ids, so no session keeps any
                        // track.
                        session.track = Collections.emptyList();
                    }
                }
            }
        }
    }
}
