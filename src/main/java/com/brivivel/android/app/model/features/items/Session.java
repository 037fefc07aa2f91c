/*
 * Holds one schedule session that Jackson reads from JSON and that moves between Android
 * components as a Parcelable. Jackson skips the @JsonIgnore fields, so they must be filled in
 * after parsing. The track and speaker id lists arrive through setters that pass them through
 * Utils.emptyIfNull. Parceling is delegated to SessionParcelablePlease in both directions, and
 * equality and hashing cover only the parsed fields.
 */
package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

/**
 * Session of the schedule feature.
 */
public class Session implements Parcelable, Bookmarkable, GuideItem, HasPriority {

    /**
     * Rebuilds a Session by creating an empty instance and letting SessionParcelablePlease fill
     * it, the counterpart of writeToParcel. Field initializers run first, so any field the reader
     * does not set keeps its default.
     */
    public static final Parcelable.Creator<Session> CREATOR = new Parcelable.Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel source) {
            Session target = new Session();
            SessionParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };

    public String id;
    public String title;
    public String description;
    public String location;
    /**
     * Default type tag, returned by getType and included in equals and hashCode.
     */
    public String type = "schedule-session";

    /**
     * Local time of the event (see {@link #zoneId}).
     */
    public LocalDateTime startTime;
    public LocalDateTime endTime;

    /**
     * Time zone of the schedule, set after parsing (ScheduleFeature settings).
     */
    @JsonIgnore
    public ZoneId zoneId;

    /**
     * Ids of the session's tracks.
     */
    public List<String> track = Collections.emptyList();

    /**
     * Tracks of the session resolved from {@link #track}, set after parsing for multi track schedules.
     */
    @JsonIgnore
    public List<Track> trackList;

    /**
     * Ids of the session's speakers.
     */
    public List<String> speakers = Collections.emptyList();

    /**
     * Starts as an empty mutable list, unlike track and speakers, which start as
     * Collections.emptyList().
     */
    public List<FileItem> files = new ArrayList<>();

    public Map<String, Double> priority;

    public String featureId;
    public String featureName;

    /**
     * Whether the schedule has several tracks, set after parsing.
     */
    @JsonIgnore
    public boolean multiTracks;

    /**
     * Whether the schedule is personalized (bookmarks become reminders), set after parsing.
     */
    @JsonIgnore
    public boolean personalized;

    /**
     * Jackson uses this setter for the "track" property, so the JSON value goes through
     * Utils.emptyIfNull instead of being assigned to the field directly.
     */
    @JsonProperty("track")
    public void setTrack(List<String> track) {
        this.track = Utils.emptyIfNull(track);
    }

    @JsonProperty("speakers")
    public void setSpeakers(List<String> speakers) {
        this.speakers = Utils.emptyIfNull(speakers);
    }

    /**
     * Looks only at the id list and not at the resolved trackList, so it can be true before
     * trackList is set.
     */
    public boolean hasTracks() {
        return track != null && !track.isEmpty();
    }

    public void setTrackList(List<Track> trackList) {
        this.trackList = trackList;
    }

    /**
     * Tracks of the session; the "no track" track when it has none.
     */
    public List<Track> getTrackList(Context context) {
        // Null and empty are treated alike: either way the caller gets a one-element list holding
        // Track.none(context), so it never receives an empty result. The Context is used only for
        // this fallback.
        if (trackList == null || trackList.isEmpty()) {
            return Collections.singletonList(Track.none(context));
        }
        return trackList;
    }

    @Override
    public List<String> searchBy() {
        // The texts matched are the title, the location and the description converted by
        // Utils.htmlToText. Arrays.asList accepts null entries, so a missing title or location
        // reaches the search as null.
        return Arrays.asList(title, location, Utils.htmlToText(description));
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getIconUrl() {
        // Sessions have no icon of their own, so every session returns null here.
        return null;
    }

    @Override
    public String getFeatureId() {
        return featureId;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return title + " {" + startTime + " - " + endTime + "}";
    }

    /**
     * Compares twelve fields, from id to featureId. zoneId, trackList, featureName, multiTracks
     * and personalized are left out, so two sessions that differ only in those are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Session session = (Session) o;

        if (id != null ? !id.equals(session.id) : session.id != null) return false;
        if (title != null ? !title.equals(session.title) : session.title != null) return false;
        if (description != null ? !description.equals(session.description) : session.description != null) return false;
        if (location != null ? !location.equals(session.location) : session.location != null) return false;
        if (type != null ? !type.equals(session.type) : session.type != null) return false;
        if (startTime != null ? !startTime.equals(session.startTime) : session.startTime != null) return false;
        if (endTime != null ? !endTime.equals(session.endTime) : session.endTime != null) return false;
        if (track != null ? !track.equals(session.track) : session.track != null) return false;
        if (speakers != null ? !speakers.equals(session.speakers) : session.speakers != null) return false;
        if (files != null ? !files.equals(session.files) : session.files != null) return false;
        if (priority != null ? !priority.equals(session.priority) : session.priority != null) return false;
        return featureId != null ? featureId.equals(session.featureId) : session.featureId == null;
    }

    @Override
    public int hashCode() {
        // Combines the same twelve fields as equals with a multiplier of 31, with null counting as
        // 0, so equal sessions get equal hash codes.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (track != null ? track.hashCode() : 0);
        result = 31 * result + (speakers != null ? speakers.hashCode() : 0);
        result = 31 * result + (files != null ? files.hashCode() : 0);
        result = 31 * result + (priority != null ? priority.hashCode() : 0);
        result = 31 * result + (featureId != null ? featureId.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegates to SessionParcelablePlease. CREATOR reads with the same helper, so the two
        // must change together.
        SessionParcelablePlease.writeToParcel(this, dest, flags);
    }
}
