/*
 * Parcelable form of the simple speakers feature value. writeToParcel flattens id, type, name,
 * icon, sorting, the priority map, speakers and groups in that order, and CREATOR.createFromParcel
 * reads the same sequence back into the constructor. The Parcelable contract relies on these two
 * stay in lockstep.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Speaker;

import java.util.List;
import java.util.Map;

final class AutoValue_SpeakersFeature_SimpleSpeakersFeature extends $AutoValue_SpeakersFeature_SimpleSpeakersFeature {

  public static final Parcelable.Creator<AutoValue_SpeakersFeature_SimpleSpeakersFeature> CREATOR = new Parcelable.Creator<AutoValue_SpeakersFeature_SimpleSpeakersFeature>() {
    @Override
    public AutoValue_SpeakersFeature_SimpleSpeakersFeature createFromParcel(Parcel source) {
      // Six scalar and map fields come first, then the speakers list and the groups list; the
      // class loaders passed in let the list reads resolve Speaker and Group entries.
      return new AutoValue_SpeakersFeature_SimpleSpeakersFeature(
          source.readString(), 
          source.readString(), 
          source.readString(), 
          source.readString(), 
          source.readString(), 
          source.readHashMap(Double.class.getClassLoader()), 
          source.readArrayList(Speaker.class.getClassLoader()), 
          source.readArrayList(Group.class.getClassLoader()));
    }

    @Override
    public AutoValue_SpeakersFeature_SimpleSpeakersFeature[] newArray(int size) {
      return new AutoValue_SpeakersFeature_SimpleSpeakersFeature[size];
    }
  };

  /**
   * Package-private constructor, reached from CREATOR, that forwards each value unchanged to the
   * superclass, which holds the properties.
   */
  AutoValue_SpeakersFeature_SimpleSpeakersFeature(
      String id,
      String type,
      String name,
      String icon,
      String sorting,
      Map<String, Double> priority,
      List<Speaker> speakers,
      List<Group> groups) {
    super(id, type, name, icon, sorting, priority, speakers, groups);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    dest.writeString(type());
    dest.writeString(name());
    dest.writeString(icon());
    dest.writeString(sorting());
    dest.writeMap(priority());
    dest.writeList(speakers());
    dest.writeList(groups());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
