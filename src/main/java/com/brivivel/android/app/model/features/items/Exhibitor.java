/*
 * An exhibitor record parsed from JSON that also serves as a guide item, a followable item, an ads
 * target and a grouped item. It exposes its company as the title, its booth as the subtitle and
 * its logo URL as the icon. The JSON "category" array is reduced to a single groupId when read and
 * expanded back to a one-element array when written. Parcel support is delegated to
 * ExhibitorParcelablePlease, which must be kept in step with these fields.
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

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Exhibitor implements Parcelable, Followable, GuideItem, AdsTarget, HasPriority, GroupedItem {

    /**
     * Defaults to "exhibitor" but is replaced if the JSON supplies a type.
     */
    public String type = "exhibitor";

    public String id;

    public Image logo;

    public String company;

    public String booth;

    public String profile;

    public String phone;

    public String address;

    public String website;

    public String email;

    public String twitter;

    public String google;

    public String facebook;

    public String linkedin;

    public Map<String, Double> priority;

    public List<FileItem> files;

    /**
     * groupId is derived from "category" by the setter below; JsonIgnore only stops it from being
     * bound under its own name.
     */
    @JsonIgnore
    public String groupId;

    /**
     * No parsing path sets groupName, so it stays null until assigned directly.
     */
    @JsonIgnore
    public String groupName;

    @JsonProperty("category")
    public void serializeCategory(String[] category) {
        // Only the first category is kept, and a null or empty array yields "id_uncategorized".
        // For example, ["c7","c9"] gives groupId "c7".
        groupId = category != null && category.length > 0 ? category[0] : "id_uncategorized";
    }

    @JsonProperty("category")
    public String[] serializeCategory() {
        // Writing produces a one-element array, so a parsed ["c7","c9"] is written back as ["c7"],
        // and an uncategorized exhibitor is written as ["id_uncategorized"].
        return new String[]{groupId};
    }

    @Override
    public List<String> searchBy() {
        // Search matches profile text with HTML removed, plus phone, address, website, email and
        // company. Absent fields appear as null entries in the list.
        return Arrays.asList(Utils.htmlToText(profile), phone, address, website, email, company);
    }

    @Override
    public FollowAttrs.FollowType getFollowType() {
        return FollowAttrs.FollowType.exhibitor;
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

    @Override
    public String getTitle() {
        return company;
    }

    @Override
    public String getSubtitle() {
        return booth;
    }

    @Override
    public String getSubsubtitle() {
        // Exhibitors have no third line.
        return null;
    }

    @Override
    public String getIconUrl() {
        // Utils.nullSafe wraps logo.getURL() because logo may be null.
        return Utils.nullSafe(() -> logo.getURL());
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Unlike groupId, featureId and featureName are public fields without JsonIgnore, so matching
     * JSON keys would bind to them.
     */
    public String featureId;

    public String featureName;

    @Override
    public String getFeatureId() {
        return featureId;
    }

    public static final Creator<Exhibitor> CREATOR = new Creator<Exhibitor>() {

        @Override
        public Exhibitor createFromParcel(Parcel source) {
            Exhibitor target = new Exhibitor();
            // The reader overwrites every field of the blank instance.
            ExhibitorParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Exhibitor[] newArray(int size) {
            return new Exhibitor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ExhibitorParcelablePlease.writeToParcel(this, dest, flags);
    }
}
