/*
 * Badge tag model that Jackson fills from JSON and that Android can pass between components as a
 * Parcelable. The name comes either from a top-level "name" property or from the "name" member of
 * an "attrs" object through setAttrs. Whichever of the two Jackson reads last wins. Parcel writing
 * and reading are handed to BadgeTagParcelablePlease, whose field order both directions share.
 */
package com.brivivel.android.app.model.profile.tags;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

public class BadgeTag implements Parcelable {
    public String id;
    public String rev;

    /**
     * createdAt is read with the full-date deserializer but written with Jackson's default Date
     * serialization, unlike addedAt, which uses the matching full-date serializer.
     */
    @JsonDeserialize(using = JsonUtils.FullDateDeserializer.class, as = Date.class)
    public Date createdAt;

    @JsonDeserialize(using = JsonUtils.FullDateDeserializer.class, as = Date.class)
    @JsonSerialize(using = JsonUtils.FullDateSerializer.class)
    public Date addedAt;

    /**
     * Starts as Hidden.shown() when the JSON omits hidden.
     */
    public Hidden hidden = Hidden.shown();

    @JsonProperty("name")
    public String name;

    @JsonProperty("attrs")
    public void setAttrs(JsonNode attrs) {
        // path never returns null, so an attrs object without "name" gives a missing node, and
        // asText turns that into an empty string rather than null.
        name = attrs.path("name").asText();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BadgeTagParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Builds an empty BadgeTag and fills it in the order writeToParcel wrote it.
     */
    public static final Creator<BadgeTag> CREATOR = new Creator<BadgeTag>() {
        public BadgeTag createFromParcel(Parcel source) {
            BadgeTag target = new BadgeTag();
            BadgeTagParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public BadgeTag[] newArray(int size) {
            return new BadgeTag[size];
        }
    };


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BadgeTag badgeTag = (BadgeTag) o;

        // Only id, rev and name count, compared null-safely, so tags that differ only in dates or
        // hidden state are equal.
        if (id != null ? !id.equals(badgeTag.id) : badgeTag.id != null) return false;
        if (rev != null ? !rev.equals(badgeTag.rev) : badgeTag.rev != null) return false;
        if (name != null ? !name.equals(badgeTag.name) : badgeTag.name != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields used by equals, so equal tags always hash alike.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (rev != null ? rev.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
