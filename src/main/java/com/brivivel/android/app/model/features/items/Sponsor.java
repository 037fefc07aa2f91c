/*
 * Jackson-mapped model holding a company name, website, contact details, profile text, logo,
 * social handles, files and a level. It serves the same guide, follow, ad-targeting, priority and
 * grouping interfaces, with levelId acting as the group id and processedLevel as the subtitle.
 * Several JSON names are aliased: "name" maps to company, "description" to profile, and "level" or
 * "category" to levelId. Parceling is delegated to SponsorParcelablePlease.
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
import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@JsonSubTypes({
        @JsonSubTypes.Type(value = Sponsor.class, name = "sponsor"),
        @JsonSubTypes.Type(value = Company.class, name = "company")
})
public class Sponsor implements Parcelable, Followable, GuideItem, AdsTarget, HasPriority, GroupedItem {

    // Android rebuilds instances here from a default Sponsor whose fields are all then overwritten
    // from the parcel.
    public static final Parcelable.Creator<Sponsor> CREATOR = new Parcelable.Creator<Sponsor>() {
        @Override
        public Sponsor createFromParcel(Parcel source) {
            Sponsor target = new Sponsor();
            SponsorParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Sponsor[] newArray(int size) {
            return new Sponsor[size];
        }
    };

    public String id;
    public String company;
    public String website;
    public String email;
    public String phone;
    public String address;
    public String profile;

    public Image logo;

    public String twitter;
    public String google;
    public String facebook;
    public String linkedin;

    // This default remains only if nothing else assigns type.
    public String type = "sponsor";

    // Has no initializer, so it stays null unless JSON or the parcel supplies a list.
    public List<FileItem> files;

    public String featureId;
    public String featureName;

    public Map<String, Double> priority;

    // Set only through the "level" or "category" setters or the parcel; getGroupId returns it.
    @JsonIgnore
    public String levelId;
    // Keeps the first element of the array; a null or empty array gives "id_uncategorized". The
    // input is read through JsonUtils.SafeStringArrayDeserializer.
    @JsonProperty("level")
    @JsonDeserialize(as = String[].class, using = JsonUtils.SafeStringArrayDeserializer.class)
    public void serializeLevel(String[] groups) {
        levelId = groups != null && groups.length > 0 ? groups[0] : "id_uncategorized";
    }
    // Emits a one-element array, so extra levels are not preserved on a round trip.
    @JsonProperty("level")
    public String[] serializeLevel() {
        return new String[] { levelId };
    }
    // "category" is an input-only alias for "level". If both are present, whichever Jackson
    // applies last decides levelId.
    @JsonProperty("category")
    public void setCategory(String[] levels) {
        serializeLevel(levels);
    }

    // Not bound by Jackson; getSubtitle returns it, and the parcel carries it.
    @JsonIgnore
    public String processedLevel;

    // The JSON "name" lands in company, which also serves as the title, the toString value and the
    // first search field.
    @JsonProperty("name")
    public void setName(String name) {
        this.company = name;
    }

    // The JSON "description" is stored in profile, which searchBy converts from HTML to plain
    // text.
    @JsonProperty("description")
    public void setDescription(String description) {
        this.profile = description;
    }

    @JsonProperty("name")
    public String getName() {
        return company;
    }

    @Override
    public String toString() {
        return company;
    }

    @Override
    public List<String> searchBy() {
        // Lists the fields that search matches; Arrays.asList accepts null entries as they are.
        return Arrays.asList(company, website, email, phone, address, Utils.htmlToText(profile));
    }

    @Override
    public FollowAttrs.FollowType getFollowType() {
        return FollowAttrs.FollowType.sponsor;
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
        return levelId;
    }

    @Override
    public String getTitle() {
        return company;
    }

    @Override
    public String getSubtitle() {
        return processedLevel;
    }

    // A sponsor shows no third text line.
    @Override
    public String getSubsubtitle() {
        return null;
    }

    @Override
    public String getIconUrl() {
        // The logo may be missing, so the URL lookup goes through Utils.nullSafe.
        return Utils.nullSafe(() -> logo.getURL());
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getFeatureId() {
        return featureId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SponsorParcelablePlease.writeToParcel(this, dest, flags);
    }
}
