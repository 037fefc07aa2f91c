/*
 * Maps an advertisement from JSON and exposes it as a timeline item. The type string picks the
 * timeline entry type, the publish mode chooses between creation and scheduled time, and past
 * move-to-top dates can push the timestamp later. Equality and hashing rely only on id and rev.
 */
package com.brivivel.android.app.model.ads;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Advertisement implements TimeLineItem {

    /**
     * Only the session and gallery types get their own entry type; every other value, including
     * the remaining constants, maps to the simple entry.
     */
    public static final String TYPE_BANNER = "ads.banner";
    public static final String TYPE_SESSION = "ads.session";
    public static final String TYPE_ECOMMERCE = "ads.ecommerce";
    public static final String TYPE_APP = "ads.app";
    public static final String TYPE_GALLERY = "ads.gallery";
    public static final String TYPE_DOCUMENT = "ads.document";

    /**
     * Any publish value other than PUBLISH_NOW, not just PUBLISH_SCHEDULED, makes getTimeStamp
     * read scheduledAt.time.
     */
    public static final String PUBLISH_NOW = "now";
    public static final String PUBLISH_SCHEDULED = "scheduled";

    public static class AdAttrs {
        public String url;
        public Image image;
        public List<Image> images;
        public String fileurl;
        public String button;
        public String caption;
        public String googlePlay;


        /**
         * The raw "session" JSON value lands in sessionId, while session is excluded from binding
         * and stays null unless set in code.
         */
        @JsonProperty("session")
        public String sessionId;
        @JsonIgnore
        public Session session;
    }

    public static class Entities {
        /**
         * "real-target" binds to a typed AdsTarget, while the "target" key inside entities is kept
         * as an untyped JsonNode.
         */
        @JsonProperty("real-target")
        public AdsTarget target;

        @JsonProperty("target")
        public JsonNode defaultTargetNode;
    }

    public static class ScheduledAt {
        public String timezone;
        public Date time;

        /**
         * The date is read from the "iso8601" key, not from "time".
         */
        @JsonCreator
        public ScheduledAt(@JsonProperty("timezone") String timezone,
                           @JsonProperty("iso8601") Date time) {
            this.timezone = timezone;
            this.time = time;
        }
    }

    public static class MoveToTop {
        public List<Date> at;
    }

    public String id;
    public String rev;
    public Date createdAt;
    public String type;
    public Hidden hidden;
    public AdAttrs attrs;
    /**
     * The top-level "target" key is a plain id string, separate from entities.target.
     */
    @JsonProperty("target")
    public String targetId;
    public Entities entities;
    public ScheduledAt scheduledAt;
    public String publish = PUBLISH_NOW;
    public MoveToTop moveTop;
    @JsonProperty("targetPlaceholderIcon")
    public int targetPlaceholderIcon = -1;


    public EntryType getTimeLineType() {
        EntryType ret;
        // A null type throws NullPointerException here, because switch on a String cannot take
        // null.
        switch (type) {
            case Advertisement.TYPE_SESSION:
                ret = EntryType.SPONSOR_ADS_SESSION;
                break;
            case Advertisement.TYPE_GALLERY:
                ret = EntryType.SPONSOR_ADS_GALLERY;
                break;
            default:
                ret = EntryType.SPONSOR_ADS_SIMPLE;
                break;
        }
        return ret;
    }

    public String getId() {
        return id;
    }

    /**
     * For example, createdAt 10:00, publish "now", moveTop.at [11:00, 13:00], now 12:00: 13:00 is
     * in the future and dropped, so the max of [11:00, 10:00] is 11:00.
     */
    public Date getTimeStamp() {
        Date ret = createdAt;

        if (!PUBLISH_NOW.equals(publish)) {
            ret = scheduledAt.time;
        }

        long now = System.currentTimeMillis();
        List<Date> times = new ArrayList<>();
        // past move-to-top times compete with the publish time for the latest timestamp
        for (Date t : Utils.nullSafe(() -> moveTop.at, Collections.<Date>emptyList())) {
            if (t.getTime() < now)
                times.add(t);
        }

        // The publish time is added without the past-only filter, so the list is never empty and
        // Collections.max cannot fail for lack of elements.
        times.add(ret);

        return Collections.max(times);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Advertisement)) return false;
        Advertisement other = (Advertisement)obj;
        // id and rev of this object must be non-null, since equals is called on them.
        if (!id.equals(other.id)) return false;
        if (!rev.equals(other.rev)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields used by equals feed the hash, so equal advertisements hash alike.
        return id.hashCode() * 31 + rev.hashCode();
    }
}
