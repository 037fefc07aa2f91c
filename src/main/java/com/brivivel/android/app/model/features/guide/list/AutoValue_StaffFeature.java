/*
 * Parcelable form of the staff feature value. Its Parcel layout mirrors the other guide list
 * features, with one difference: groups are written and read before speakers. CREATOR and
 * writeToParcel share that order exactly.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Speaker;

import java.util.List;
import java.util.Map;

final class AutoValue_StaffFeature extends $AutoValue_StaffFeature {

  public static final Parcelable.Creator<AutoValue_StaffFeature> CREATOR = new Parcelable.Creator<AutoValue_StaffFeature>() {
    @Override
    public AutoValue_StaffFeature createFromParcel(Parcel source) {
      // The groups list is read before the speakers list here, the reverse of the simple speakers
      // feature, so layouts cannot be copied between these classes unchanged.
      return new AutoValue_StaffFeature(
          source.readString(), 
          source.readString(), 
          source.readString(), 
          source.readString(), 
          source.readString(), 
          source.readHashMap(Double.class.getClassLoader()), 
          source.readArrayList(Group.class.getClassLoader()), 
          source.readArrayList(Speaker.class.getClassLoader()));
    }

    @Override
    public AutoValue_StaffFeature[] newArray(int size) {
      return new AutoValue_StaffFeature[size];
    }
  };

  AutoValue_StaffFeature(
      String id,
      String type,
      String name,
      String icon,
      String sorting,
      Map<String, Double> priority,
      List<Group> groups,
      List<Speaker> speakers) {
    super(id, type, name, icon, sorting, priority, groups, speakers);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    dest.writeString(type());
    dest.writeString(name());
    dest.writeString(icon());
    dest.writeString(sorting());
    dest.writeMap(priority());
    // Groups must stay ahead of speakers to match the read order in createFromParcel.
    dest.writeList(groups());
    dest.writeList(speakers());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
