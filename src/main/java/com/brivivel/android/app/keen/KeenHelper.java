/*
 * Reports app-side user actions such as feature opens, object details, favorites, check-ins, ads,
 * polls and searches as key/value events under the app scope. Events go to the collection named by
 * the app id. Each report method passes fixed action pairs to sendReport, and newReportMap seeds
 * every event with event, profile, device and attendee values, which reported pairs with the same
 * key overwrite.
 */
package com.brivivel.android.app.keen;

import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollEntry;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper for Keen reports generation.
 */
@AppStageScope
public class KeenHelper extends BaseKeenHelper {

    private static final String DEVICE = "device";
    private static final String ATTENDEE = "attendee";
    private static final String OBJECT_ID = "objectId";
    private static final String OBJECT_TYPE = "objectType";
    private static final String OWNER = "owner";
    private static final String TARGET = "target";
    public static final String SRC_FEATURE = "feature";
    public static final String SRC_SEARCH = "search";
    public static final String SRC_BOOKMARKS = "bookmarks";
    public static final String SRC_NOTES = "notes";
    public static final String SRC_OBJECT = "object";
    public static final String SRC_ADVERTISEMENT = "ad";


    /**
     * Read by newReportMap on the report thread; a null event id is sent as an empty string.
     */
    @EventId
    String eventId;

    /**
     * appPrefs, eventPrefs and persister have no null fallback and must be assigned before any
     * report is built.
     */
    @ForApplication
    SharedPreferences appPrefs;

    SharedPreferences eventPrefs;

    Persister persister;

    public KeenHelper(@AppId String appId) {
        super(appId);
    }

    /**
     * Returns an empty string when no attendee id is stored in the event preferences.
     */
    private String getMyAttendeeId() {
        return eventPrefs.getString("myAttendeeId", "");
    }

    @Override
    protected Map<String, Object> newReportMap() {
        // Add default fields to every report

        Map<String, Object> m = new HashMap<>(8);

        m.put("event", eventId != null ? eventId : "");
        m.put("profile", appPrefs.getString("profileId", ""));

        // Sent as whatever persister.load returns; unlike the other defaults, it has no
        // empty-string fallback.
        m.put("device", persister.load(StorageKeys.DEVICE_ID));
        m.put("attendee", getMyAttendeeId());

        return m;
    }

    @Override
    protected String getScope() {
        // Matches only an initializeKeen call made with SCOPE_APP; under SCOPE_STUDIO these
        // methods send nothing.
        return SCOPE_APP;
    }

    public void reportFeature(Feature feature) {
        sendReport("action", "root", "objectId", feature.id(),
                        "objectType", feature.type());
    }

    public void reportObjectDetails(String parentId, String objectType, String objectId) {
        // sendReport drops the null source values, so this report carries no sourceType or
        // sourceId keys.
        reportObjectDetails(parentId, objectType, objectId, null, null);
    }

    public void reportObjectDetails(String parentId, String objectType, String objectId, String sourceId, String sourceType) {
        sendReport("action", "details",
                        "objectId", objectId,
                        "objectType", objectType,
                        "parentId", parentId,
                        "sourceType", sourceType,
                        "sourceId", sourceId);
    }

    /**
     * The int is sent as text under the reminder key; for example, add 1 gives reminder "1".
     */
    public void reportFavorite(String id, int add) {
        sendReport("action", "favorite", "objectId", id, "reminder", Integer.toString(add));
    }

    public void reportFileView(String id) {
        sendReport("action", "file.view", "objectId", id);
    }

    public void reportCheckin(String id, boolean firstTime) {
        // The event pair here overrides the default event id from newReportMap with the check-in
        // id, and firstTime is sent as "true" or "false".
        sendReport("action", "checkin", "objectId", id, "event", id, "firstTime", Boolean.toString(firstTime));
    }

    public void reportCheckout(String id) {
        sendReport("action", "checkout", "objectId", id);
    }

    public void reportViewTimeline() {
        sendReport("action", "view", TARGET, "timeline");
    }

    public void reportViewActivityScreenOf(String by) {
        sendReport("action", "view", TARGET, "activity", OWNER, by);
    }

    public void reportViewContentScreenOf(String by, String content) {
        sendReport("action", "view", TARGET, "content", OWNER, by, "content", content);
    }

    public void reportAdsView(Advertisement advertisement, String sourceType) {
        reportAds(advertisement, sourceType, "ads.view");
    }

    public void reportAdsAction(Advertisement advertisement, String sourceType) {
        reportAds(advertisement, sourceType, "ads.action");
    }

    /**
     * adChecksum joins the ad id and the stored device id with a bar, so id a1 and device d9 give
     * "a1|d9"; if either is null, string concatenation writes "null" in its place. If the target
     * type comes back null, that pair is dropped.
     */
    private void reportAds(Advertisement ad, String sourceType, String action) {
        sendReport("action", action,
            "adId", ad.id,
            "adType", ad.type,
            "targetId", ad.targetId,
            "adChecksum", ad.id + "|" + (String)persister.load(StorageKeys.DEVICE_ID),
            "targetType", Utils.nullSafe(() -> ad.entities.target.getType()));
    }


    public void reportViewQuickPoll(QuickPollEntry entry) {
        // Sends sourceType "timeline" with no sessionID pair, because the null source id is
        // dropped.
        reportViewQuickPoll(entry, "timeline", null);
    }

    public void reportViewQuickPoll(QuickPollEntry entry, String sourceType, String sourceId) {
        // The source id is reported under the sessionID key, and the poll id under poll.
        sendReport("action", "poll.view", "poll", entry.id,
                "sourceType", sourceType, "sessionID", sourceId);
    }

    public void reportFeatureSearch(String query, String featureId) {
        sendReport("action", "search.guide", "query", query, "featureId", featureId);
    }

    public void reportAppSearch(String query) {
        sendReport("action", "search.app", "query", query);
    }

    public void reportAttendeeSearch(String query) {
        sendReport("action", "search.attendees", "query", query);
    }

    public void reportTagSearch(String tagId) {
        sendReport("action", "search.tag", "tagId", tagId);
    }
}
