/*
 * Attendee record that Jackson fills from JSON under the type name "attendee" and that Android
 * passes between components as a Parcelable. It also serves as a followable profile and as a
 * timeline entry. searchBy collects the badge text fields, the badge tag names and any names found
 * in the profile's social metadata settings into one list of searchable text. Writing to and
 * reading from a Parcel is delegated to AttendeeParcelablePlease, and CREATOR hands it an empty
 * Attendee to fill. equals and hashCode cover the same thirteen fields.
 */
package com.brivivel.android.app.model.attendee;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.model.briefcase.bookmarks.FollowAttrs;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * With defaultImpl, JSON that has no type id still becomes an Attendee, and visible = true keeps
 * the type property available to normal property binding.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, defaultImpl = Attendee.class, visible = true)
@JsonTypeName(Attendee.ATTENDEE_FEATURE_TYPE)
public class Attendee implements Parcelable, Followable, TimeLineItem {

    public static final String ATTENDEE_FEATURE_TYPE = "attendee";

    public String rev;
    public String id;
    public Profile profile;
    public Badge badge;
    public String inviteStatus;

    public List<String> labels;

    public boolean isBanned;
    /**
     * Starts as true. A JSON "verified" value does not bind to this field directly; it goes
     * through setVerified, which converts the string with Utils.isVerified.
     */
    public boolean isVerified = true;

    /**
     * The three date fields are parsed by JsonUtils.FullDateDeserializer instead of Jackson's
     * default date handling.
     */
    @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
    public Date createdAt;
    @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
    public Date updatedAt;

    @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
    public Date checkedAt;
    public boolean checkedIn;

    public String barcodeUrl;

    @JsonProperty("verified")
    public void setVerified(String isVerified) {
        this.isVerified = Utils.isVerified(isVerified);
    }

    @Override
    public TimeLineItem.EntryType getTimeLineType() {
        return TimeLineItem.EntryType.OTHER;
    }

    @Override
    public Date getTimeStamp() {
        return createdAt;
    }

    @Override
    public FollowAttrs.FollowType getFollowType() {
        return FollowAttrs.FollowType.profile;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<String> searchBy() {
        // The result of Arrays.asList is copied into an ArrayList because Arrays.asList has a
        // fixed size, and the add calls below would fail on it. Null attribute values are kept as
        // null entries, so callers must handle nulls. This method also needs badge, badge.attrs
        // and profile.settings to be non-null.
        List<String> texts = new ArrayList<>(Arrays.asList(
                badge.attrs.name,
                badge.attrs.address,
                badge.attrs.email,
                badge.attrs.phone,
                badge.attrs.position,
                badge.attrs.website,
                badge.attrs.company,
                badge.attrs.bio));
        if(badge.attrs.tags != null) {
            for (BadgeTag tag : badge.attrs.tags) {
                texts.add(tag.name);
            }
        }
        for(Map.Entry<String, String> entry : profile.settings.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            // Only settings whose key ends in _metadata and whose value is non-empty are parsed as
            // JSON. For example, {"nickname":"","name":"n"} yields n, because an empty nickname
            // falls back to name, and a value with neither key adds nothing.
            if (k.endsWith("_metadata") && !TextUtils.isEmpty(v)) {
                try {
                    JSONObject metadata = new JSONObject(v);
                    String name = metadata.optString("nickname", null);
                    if (TextUtils.isEmpty(name)) {
                        name = metadata.optString("name", null);
                    }

                    if (!TextUtils.isEmpty(name)) {
                        texts.add(name);
                    }
                } catch (JSONException e) {
                    // A malformed value is logged and skipped, so one bad setting does not stop
                    // the remaining settings from being searched.
                    Timber.e(e, "can't parse social metadata:\n%s", v);
                }
            }
        }

        return texts;
    }

    @JsonIgnore
    public boolean isBanned() {
        return isBanned || profile.isBanned;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact getClass check means an instance of a subclass is never equal to a plain
        // Attendee, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        Attendee attendee = (Attendee) o;

        if (isBanned != attendee.isBanned) return false;
        if (isVerified != attendee.isVerified) return false;
        if (checkedIn != attendee.checkedIn) return false;
        if (rev != null ? !rev.equals(attendee.rev) : attendee.rev != null) return false;
        if (id != null ? !id.equals(attendee.id) : attendee.id != null) return false;
        if (createdAt != null ? !createdAt.equals(attendee.createdAt) : attendee.createdAt != null)
            return false;
        if (updatedAt != null ? !updatedAt.equals(attendee.updatedAt) : attendee.updatedAt != null)
            return false;
        if (checkedAt != null ? !checkedAt.equals(attendee.checkedAt) : attendee.checkedAt != null)
            return false;

        if( labels != null ? !labels.equals(attendee.labels) : attendee.labels != null) return false;

        if (badge != null ? !badge.equals(attendee.badge) : attendee.badge != null) return false;
        if (profile != null ? !profile.equals(attendee.profile) : attendee.profile != null)
            return false;
        if (inviteStatus != null ? !inviteStatus.equals(attendee.inviteStatus) : attendee.inviteStatus != null)
            return false;
        return barcodeUrl != null ? barcodeUrl.equals(attendee.barcodeUrl) : attendee.barcodeUrl == null;

    }

    @Override
    public int hashCode() {
        int result = rev != null ? rev.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (isBanned ? 1 : 0);
        result = 31 * result + (isVerified ? 1 : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        result = 31 * result + (checkedAt != null ? checkedAt.hashCode() : 0);
        result = 31 * result + (checkedIn ? 1 : 0);
        result = 31 * result + (labels != null ? labels.hashCode() : 0);
        result = 31 * result + (badge != null ? badge.hashCode() : 0);
        result = 31 * result + (profile != null ? profile.hashCode() : 0);
        result = 31 * result + (inviteStatus != null ? inviteStatus.hashCode() : 0);
        result = 31 * result + (barcodeUrl != null ? barcodeUrl.hashCode() : 0);
        return result;
    }

    /**
     * Utils.nullSafe supplies "" as the fallback for the badge name lookup, and getTitle reuses
     * this method.
     */
    public String getSafeName() {
        return Utils.nullSafe(() -> badge.attrs.name, "");
    }

    @Override
    public String getTitle() {
        return getSafeName();
    }

    @Override
    public String getIconUrl() {
        return Utils.nullSafe(() -> badge.attrs.icon, "");
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public boolean isPrecreatedShowable() {
        return Utils.isPrecreatedProfileShowable(inviteStatus);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AttendeeParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Android looks up this static CREATOR field to rebuild Parcelable objects. Any field the
     * reader does not set keeps its default value, for example isVerified stays true.
     */
    public static final Parcelable.Creator<Attendee> CREATOR = new Parcelable.Creator<Attendee>() {
        @Override
        public Attendee createFromParcel(Parcel source) {
            Attendee target = new Attendee();
            AttendeeParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Attendee[] newArray(int size) {
            return new Attendee[size];
        }
    };
}
