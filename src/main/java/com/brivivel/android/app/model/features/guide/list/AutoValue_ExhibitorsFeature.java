/*
 * Lets an exhibitors feature value cross process or Bundle boundaries as a Parcel. writeToParcel
 * serialises the properties in a fixed sequence, and CREATOR replays that sequence into the
 * constructor, so the two must be edited together.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Group;

import java.util.List;
import java.util.Map;

final class AutoValue_ExhibitorsFeature extends $AutoValue_ExhibitorsFeature {

  public static final Parcelable.Creator<AutoValue_ExhibitorsFeature> CREATOR = new Parcelable.Creator<AutoValue_ExhibitorsFeature>() {
    @Override
    public AutoValue_ExhibitorsFeature createFromParcel(Parcel source) {
      // The parcel layout is five strings (id, type, name, icon, sorting), the priority map,
      // exhibitors, then categories; each read consumes the next slot.
      return new AutoValue_ExhibitorsFeature(
          source.readString(), 
          source.readString(), 
          source.readString(), 
          source.readString(), 
          source.readString(), 
          source.readHashMap(Double.class.getClassLoader()), 
          source.readArrayList(Exhibitor.class.getClassLoader()), 
          source.readArrayList(Group.class.getClassLoader()));
    }

    @Override
    public AutoValue_ExhibitorsFeature[] newArray(int size) {
      return new AutoValue_ExhibitorsFeature[size];
    }
  };

  AutoValue_ExhibitorsFeature(
      String id,
      String type,
      String name,
      String icon,
      String sorting,
      Map<String, Double> priority,
      List<Exhibitor> exhibitors,
      List<Group> categories) {
    // Exhibitors come before categories here, matching both the parcel layout and the superclass
    // parameter order.
    super(id, type, name, icon, sorting, priority, exhibitors, categories);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    dest.writeString(type());
    dest.writeString(name());
    dest.writeString(icon());
    dest.writeString(sorting());
    dest.writeMap(priority());
    dest.writeList(exhibitors());
    dest.writeList(categories());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
