/*
 * Map place that Jackson fills from JSON and that can be followed, searched, grouped and
 * parcelled. The JSON "group" array is reduced to one groupId (the first entry, or
 * ID_UNCATEGORIZED) and written back as a one-element array. The resolved Group is attached later
 * with setPlaceGroup; until then getPlaceGroup and getGroupIcon fall back to a fresh uncategorized
 * group. equals and hashCode cover the data fields but leave out priority, placeholderIcon and
 * placeGroup.
 */
package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.model.briefcase.bookmarks.FollowAttrs;
import com.brivivel.android.app.model.features.HasPriority;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Place of the map feature.
 */
public class Place implements Parcelable, Followable, HasPriority, GroupedItem {

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            Place target = new Place();
            PlaceParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    public String id;
    public String name;
    public String address;
    public double lat;
    public double lng;
    /**
     * Defaults to "place" unless the data sets another type.
     */
    public String type = "place";

    public Map<String, Double> priority;

    public String featureId;

    /**
     * Name of the place group, picks the pin when the group is unknown.
     */
    @JsonIgnore
    public String placeholderIcon;

    @JsonIgnore
    public String groupId;
    @JsonProperty("group")
    public void serializeGroup(String[] groups) {
        // Only the first group counts. A null or empty array, such as [], gives ID_UNCATEGORIZED,
        // while ["g1", "g2"] gives "g1".
        groupId = groups != null && groups.length > 0 ? groups[0] : Group.ID_UNCATEGORIZED;
    }
    @JsonProperty("group")
    public String[] serializeGroup() {
        // Even a null groupId is written as a one-element array, [null].
        return new String[] { groupId };
    }

    /**
     * Package-private and skipped by Jackson; it stays null until setPlaceGroup is called.
     */
    @JsonIgnore
    Group placeGroup;

    public void setPlaceGroup(Group placeGroup) {
        this.placeGroup = placeGroup;
    }

    /**
     * Group of the place, the uncategorized group if the place has none.
     */
    public Group getPlaceGroup(Context context) {
        // While no group is set, each call builds a new uncategorized Group, and its pin is looked
        // up again each time.
        return placeGroup != null ? placeGroup : Group.uncategorized(context);
    }

    /**
     * Map pin drawable of the place's group.
     */
    public int getGroupIcon(Context context) {
        return getPlaceGroup(context).iconId;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public List<String> searchBy() {
        // Searching matches on name and address; either may be null in the returned list.
        return Arrays.asList(name, address);
    }

    @Override
    public FollowAttrs.FollowType getFollowType() {
        return FollowAttrs.FollowType.mapPlace;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getIconUrl() {
        // Places have no icon url.
        return null;
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Place place = (Place) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals in line with hashCode.
        if (Double.compare(place.lat, lat) != 0) return false;
        if (Double.compare(place.lng, lng) != 0) return false;
        if (id != null ? !id.equals(place.id) : place.id != null) return false;
        if (name != null ? !name.equals(place.name) : place.name != null) return false;
        if (address != null ? !address.equals(place.address) : place.address != null) return false;
        if (type != null ? !type.equals(place.type) : place.type != null) return false;
        if (featureId != null ? !featureId.equals(place.featureId) : place.featureId != null) return false;
        return groupId != null ? groupId.equals(place.groupId) : place.groupId == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        // Each coordinate is hashed through its raw bits, with the high and low halves XORed,
        // matching the Double.compare check in equals.
        temp = Double.doubleToLongBits(lat);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lng);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (featureId != null ? featureId.hashCode() : 0);
        result = 31 * result + (groupId != null ? groupId.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PlaceParcelablePlease.writeToParcel(this, dest, flags);
    }
}
