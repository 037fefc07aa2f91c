/*
 * Jackson-mapped model holding a name, position, company, contact details, photo, social handles,
 * linked schedule sessions and files. The same object also feeds the guide list, following, ad
 * targeting, priority sorting and grouping through the interfaces it implements. Jackson picks the
 * concrete class from the JSON "type" property, and the JSON "group" array is collapsed into a
 * single groupId. Parceling is delegated to SpeakerParcelablePlease through CREATOR and
 * writeToParcel, so the field order is kept there.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.model.briefcase.bookmarks.FollowAttrs;
import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The "type" value selects the class: "speaker" gives Speaker and "member" gives Member. Because
 * of visible = true, the value is also bound to the type field instead of being consumed.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type",
        visible = true
)
@JsonSubTypes({
        @JsonSubTypes.Type(value = Speaker.class, name = "speaker"),
        @JsonSubTypes.Type(value = Member.class, name = "member")
})
public class Speaker implements Parcelable, Followable, GuideItem, AdsTarget, HasPriority, GroupedItem {

    // Android rebuilds instances here from a default-constructed Speaker whose fields are then
    // overwritten, so the parceled values replace the defaults for type and files, including with
    // null.
    public static final Parcelable.Creator<Speaker> CREATOR = new Parcelable.Creator<Speaker>() {
        @Override
        public Speaker createFromParcel(Parcel source) {
            Speaker target = new Speaker();
            SpeakerParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Speaker[] newArray(int size) {
            return new Speaker[size];
        }
    };

    public String id;
    public String firstName;
    public String lastName;
    public String position;
    public String company;
    public String phone;
    public String description;
    public String email;
    // This default only remains when no type value is bound, for example when the object is built
    // in code.
    public String type = "speaker";
    public Image photo;

    public String twitter;
    public String google;
    public String facebook;
    public String linkedin;

    public List<String> scheduleSessions;

    // Starts as an empty list, but JSON input or the parcel reader can set it to null, so users
    // must still handle null.
    public List<FileItem> files = new ArrayList<>();

    public String featureId;
    public String featureName;

    // Per-key priority weights, returned by getPriority and included in equals, hashCode and
    // toString.
    public Map<String, Double> priority;

    // Hidden from Jackson as a field; it is filled only through the "group" accessors below.
    @JsonIgnore
    public String groupId;
    // Keeps only the first element of the JSON "group" array; a null or empty array yields
    // "id_uncategorized". Example: ["a","b"] gives "a".
    @JsonProperty("group")
    public void serializerGroup(String[] groups) {
        groupId = groups != null && groups.length > 0 ? groups[0] : "id_uncategorized";
    }
    // Writes back a one-element array, so groups after the first are not preserved on a round
    // trip, and a null groupId produces [null].
    @JsonProperty("group")
    public String[] serializeGroup() {
        return new String[] { groupId };
    }

    // Not bound by Jackson; here it is only carried through the parcel.
    @JsonIgnore
    public String groupName;

    // Returns the texts that search matches against, with description converted from HTML to plain
    // text. String concatenation turns a null first or last name into the word null inside the
    // full-name entry.
    @Override
    public List<String> searchBy() {
        return Arrays.asList(
                firstName + " " + lastName,
                position,
                phone,
                email,
                Utils.htmlToText(description),
                company
        );
    }

    @Override
    public String toString() {
        return firstName + " " + lastName + " {" + priority + "}";
    }

    @Override
    public FollowAttrs.FollowType getFollowType() {
        return FollowAttrs.FollowType.speaker;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    // String.format also renders a null name part as the text null.
    @Override
    public String getTitle() {
        return String.format("%s %s", firstName, lastName);
    }

    @Override
    public String getSubtitle() {
        return position;
    }

    @Override
    public String getSubsubtitle() {
        return company;
    }

    // The photo can be absent from the JSON, so the URL lookup goes through Utils.nullSafe.
    @Override
    public String getIconUrl() {
        return Utils.nullSafe(() -> photo.getURL());
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getFeatureId() {
        return featureId;
    }

    // Requires the exact same class, so a Member never equals a Speaker. The social handles,
    // featureId, featureName and groupName are not compared.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Speaker speaker = (Speaker) o;

        if (company != null ? !company.equals(speaker.company) : speaker.company != null) return false;
        if (description != null ? !description.equals(speaker.description) : speaker.description != null) return false;
        if (email != null ? !email.equals(speaker.email) : speaker.email != null) return false;
        if (files != null ? !files.equals(speaker.files) : speaker.files != null) return false;
        if (firstName != null ? !firstName.equals(speaker.firstName) : speaker.firstName != null) return false;
        if (groupId != null ? !groupId.equals(speaker.groupId) : speaker.groupId != null) return false;
        if (id != null ? !id.equals(speaker.id) : speaker.id != null) return false;
        if (lastName != null ? !lastName.equals(speaker.lastName) : speaker.lastName != null) return false;
        if (phone != null ? !phone.equals(speaker.phone) : speaker.phone != null) return false;
        if (photo != null ? !photo.equals(speaker.photo) : speaker.photo != null) return false;
        if (position != null ? !position.equals(speaker.position) : speaker.position != null) return false;
        if (priority != null ? !priority.equals(speaker.priority) : speaker.priority != null) return false;
        if (scheduleSessions != null ? !scheduleSessions.equals(speaker.scheduleSessions) : speaker.scheduleSessions != null) return false;
        return type != null ? type.equals(speaker.type) : speaker.type == null;
    }

    // Combines the same 14 fields that equals checks, using 31 * result + hash with 0 for null, so
    // equal speakers produce equal hashes.
    @Override
    public int hashCode() {
        int result = lastName != null ? lastName.hashCode() : 0;
        result = 31 * result + (priority != null ? priority.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (company != null ? company.hashCode() : 0);
        result = 31 * result + (scheduleSessions != null ? scheduleSessions.hashCode() : 0);
        result = 31 * result + (groupId != null ? groupId.hashCode() : 0);
        result = 31 * result + (photo != null ? photo.hashCode() : 0);
        result = 31 * result + (files != null ? files.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SpeakerParcelablePlease.writeToParcel(this, dest, flags);
    }
}
