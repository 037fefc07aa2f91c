/*
 * Models an announcement notification read from JSON and exposes its event fields through the
 * Notification interface. Jackson fills the top-level fields and the nested entry, and the entry's
 * publish time arrives through setPublish. getTimeStamp prefers that publish time over createdAt.
 */
package com.brivivel.android.app.model.notifications;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.ZonedDateTime;

public class Announcement implements Notification {

    public String rev;
    public String id;
    /**
     * Defaults to the name that Notification maps to this class, so a serialized instance carries
     * the matching type tag.
     */
    public String type = "announcement-entry";
    public String eventName;
    public String eventIcon;
    public String event;

    public AnnouncementEntry entry;

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public String getEventIcon() {
        return eventIcon;
    }

    @Override
    public String getEvent() {
        return event;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Date getTimeStamp() {
        // Converts the threeten publish instant to java.util.Date; createdAt is handed to
        // Utils.nullSafe as the value to use when entry or publishAt is absent.
        return Utils.nullSafe(() -> DateTimeUtils.toDate(entry.publishAt.toInstant()), entry.createdAt);
    }

    public static class AnnouncementEntry {
        public String text;
        @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
        public Date createdAt;
        @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
        public Date updatedAt;
        Hidden hidden;

        @JsonIgnore
        ZonedDateTime publishAt;

        @JsonProperty("publish")
        public void setPublish(JsonNode publish) {
            // Only an object value is read, so any other shape leaves publishAt null; an object
            // lacking parsable iso8601 text makes ZonedDateTime.parse throw.
            if (publish.isObject()) {
                publishAt = ZonedDateTime.parse(publish.path("iso8601").asText());
            }
        }
    }
}
