/*
 * Builds a schedule feature as JSON from two tracks and two days, parses it with the app's object
 * mapper, runs postParseValidate and casts the result to ScheduleFeature. Each test varies only
 * the settings object. The first test checks a multi-track schedule. Days and their sessions come
 * out in order, each session carries the feature's id, name, zone and flags, and track ids resolve
 * to Track objects. The second test checks that a single-track schedule drops track ids and that
 * an unknown zone becomes UTC.
 */
package com.brivivel.android.app.model.features.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import java.util.ArrayList;
import java.util.List;

/** The schedule feature of a hub snapshot, read as the app reads it and grouped after parsing. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFeatureTest {

    private static final String TRACKS = "[{\"id\":\"t-main\",\"title\":\"Main\",\"color\":\"#3f51b5\"},"
            + "{\"id\":\"t-work\",\"title\":\"Workshops\",\"color\":\"#009688\"}]";
    /**
     * The days are listed out of date order (16 March before 15 March). "late" is listed first but
     * starts last. "second" and "first" share a 09:00 start and differ only in manual priority.
     * "late" names t-gone, which matches no entry in TRACKS.
     */
    private static final String DAYS = "["
            + "{\"id\":\"d-2\",\"date\":\"2027-03-16\",\"sessions\":["
            + "  {\"type\":\"schedule-session\",\"id\":\"late\",\"startTime\":\"2027-03-16T14:00:00\",\"endTime\":\"2027-03-16T15:00:00\","
            + "   \"track\":[\"t-work\",\"t-gone\",\"t-main\"]},"
            + "  {\"type\":\"schedule-session\",\"id\":\"second\",\"startTime\":\"2027-03-16T09:00:00\",\"priority\":{\"manual\":2}},"
            + "  {\"type\":\"schedule-session\",\"id\":\"first\",\"startTime\":\"2027-03-16T09:00:00\",\"priority\":{\"manual\":1}}]},"
            + "{\"id\":\"d-1\",\"date\":\"2027-03-15\",\"sessions\":["
            + "  {\"type\":\"schedule-session\",\"id\":\"keynote\",\"startTime\":\"2027-03-15T09:00:00\",\"track\":[\"t-main\"]}]}]";

    @Test
    public void multiTrackScheduleIsSortedZonedAndGetsItsTracks() throws Exception {
        ScheduleFeature schedule = read("{\"isPersonalized\":true,\"multiTrack\":true,\"timeZone\":\"Europe/Berlin\"}");

        List<Day> days = schedule.getItems();
        assertEquals(LocalDate.of(2027, 3, 15), days.get(0).date);
        // 14:00 puts "late" after the 09:00 pair, and within the pair manual priority 1 comes
        // before 2, so sorting uses start time with priority as the tie-break.
        assertEquals("[first, second, late]", ids(days.get(1).sessions));
        Session late = days.get(1).sessions.get(2);
        assertEquals(LocalDateTime.of(2027, 3, 16, 14, 0), late.startTime);
        assertEquals(ZoneId.of("Europe/Berlin"), late.zoneId);
        assertEquals("f-schedule", late.featureId);
        assertEquals("Schedule", late.featureName);
        assertTrue(late.multiTracks && late.personalized);
        List<String> tracks = new ArrayList<>();
        for (Track track : late.getTrackList(RuntimeEnvironment.getApplication())) {
            tracks.add(track.title);
        }
        // t-gone is silently skipped, and the remaining titles follow the session's own track
        // order (t-work, then t-main), not the order of TRACKS.
        assertEquals("[Workshops, Main]", tracks.toString());
        // "first" declares no track array, yet its track list is not empty: its first entry
        // carries Track.ID_NONE.
        assertEquals(Track.ID_NONE, days.get(1).sessions.get(0).getTrackList(RuntimeEnvironment.getApplication()).get(0).id);
        // Bookmarkable items span all days in day order: keynote from 15 March, then the three
        // sorted 16 March sessions.
        assertEquals("[keynote, first, second, late]", ids(schedule.getBookmarkableItems()));
    }

    @Test
    public void singleTrackScheduleDropsTrackIdsAndFallsBackToUtc() throws Exception {
        // "Mars/Olympus" is not a real zone id; the test expects the session zone to fall back to
        // UTC rather than fail.
        ScheduleFeature schedule = read("{\"multiTrack\":false,\"timeZone\":\"Mars/Olympus\"}");

        Session keynote = schedule.getItems().get(0).sessions.get(0);
        // keynote names t-main in the data, but with multiTrack false the session reports no
        // tracks at all.
        assertFalse(keynote.hasTracks());
        assertFalse(keynote.multiTracks);
        assertEquals(ZoneId.of("UTC"), keynote.zoneId);
    }

    private static ScheduleFeature read(String settings) throws Exception {
        // "sorting":"manual" is fixed for both tests, and only the settings object changes between
        // them.
        String json = "{\"type\":\"feature-schedule\",\"id\":\"f-schedule\",\"name\":\"Schedule\",\"sorting\":\"manual\","
                + "\"settings\":" + settings + ",\"tracks\":" + TRACKS + ",\"days\":" + DAYS + "}";
        Feature feature = JsonUtils.buildObjectMapper().readValue(json, Feature.class);
        // Every assertion reads the feature after postParseValidate, so both tests see it as
        // validated rather than as parsed.
        feature.postParseValidate();
        return (ScheduleFeature) feature;
    }

    private static String ids(List<Session> sessions) {
        List<String> ids = new ArrayList<>();
        for (Session session : sessions) {
            ids.add(session.id);
        }
        return ids.toString();
    }
}
