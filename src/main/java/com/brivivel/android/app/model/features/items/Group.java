/*
 * Group record with an id, name, priority and pin drawable id, plus factories for the placeholder
 * groups ID_ALL and ID_UNCATEGORIZED. Parcelling goes through GroupParcelablePlease, which also
 * carries iconId although Jackson ignores that field. equals and hashCode look only at id and
 * name, so iconId and priority never affect equality. toString returns the bare name.
 */
package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.utils.DataUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Map;

/**
 * Group of feature items: map place groups, speaker groups, exhibitor categories, sponsor levels.
 */
public class Group implements Parcelable, HasPriority {

    /**
     * Reserved ids for the two placeholder groups. A Place whose data has no group gets
     * ID_UNCATEGORIZED.
     */
    public static final String ID_ALL = "id_all";
    public static final String ID_UNCATEGORIZED = "id_uncategorized";

    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel source) {
            Group target = new Group();
            GroupParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    public String id;

    public String name;

    public Map<String, Double> priority;

    /**
     * Map pin drawable of the group, set after parsing (see MapFeature).
     */
    @JsonIgnore
    public int iconId;

    /**
     * Fake group that stands for all the groups in the filters.
     */
    public static Group all(Context context) {
        Group group = new Group();
        group.id = ID_ALL;
        // The name comes from resources, so two all groups are equal only when built under the
        // same locale.
        group.name = context.getString(R.string.all);
        return group;
    }

    /**
     * Group of the items that have no group.
     */
    public static Group uncategorized(Context context) {
        Group group = new Group();
        group.id = ID_UNCATEGORIZED;
        group.name = context.getString(R.string.uncategorized);
        // Unlike the all group, the uncategorized group gets a pin, chosen from its localized
        // name.
        group.iconId = DataUtils.getPinDrawableFromGroupName(group.name);
        return group;
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        // Returns null when the name is null.
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Group group = (Group) o;

        // Null ids or names match only null.
        if (id != null ? !id.equals(group.id) : group.id != null) return false;
        return name != null ? name.equals(group.name) : group.name == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GroupParcelablePlease.writeToParcel(this, dest, flags);
    }
}
