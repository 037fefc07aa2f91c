/*
 * Makes the simple sponsors feature Parcelable. writeToParcel writes eight values in a fixed
 * order, and CREATOR reads them back in that same order to rebuild the object. The lists are
 * written as sponsors then levels and read back into the constructor's sponsors and levels
 * arguments, so writes and reads must stay in the same order.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Sponsor;

import java.util.List;
import java.util.Map;

final class AutoValue_SponsorsFeature_SimpleSponsorsFeature extends $AutoValue_SponsorsFeature_SimpleSponsorsFeature {

  public static final Parcelable.Creator<AutoValue_SponsorsFeature_SimpleSponsorsFeature> CREATOR = new Parcelable.Creator<AutoValue_SponsorsFeature_SimpleSponsorsFeature>() {
    @Override
    public AutoValue_SponsorsFeature_SimpleSponsorsFeature createFromParcel(Parcel source) {
      // The class loaders are used to rebuild the map's and lists' element values; the five
      // strings need none.
      return new AutoValue_SponsorsFeature_SimpleSponsorsFeature(
          source.readString(), 
          source.readString(), 
          source.readString(), 
          source.readString(), 
          source.readString(), 
          source.readHashMap(Double.class.getClassLoader()), 
          source.readArrayList(Sponsor.class.getClassLoader()), 
          source.readArrayList(Group.class.getClassLoader()));
    }

    @Override
    public AutoValue_SponsorsFeature_SimpleSponsorsFeature[] newArray(int size) {
      return new AutoValue_SponsorsFeature_SimpleSponsorsFeature[size];
    }
  };

  AutoValue_SponsorsFeature_SimpleSponsorsFeature(
      String id,
      String type,
      String name,
      String icon,
      String sorting,
      Map<String, Double> priority,
      List<Sponsor> sponsors,
      List<Group> levels) {
    super(id, type, name, icon, sorting, priority, sponsors, levels);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    dest.writeString(type());
    dest.writeString(name());
    dest.writeString(icon());
    dest.writeString(sorting());
    // writeMap and writeList write each element by its runtime type, so every value must be a type
    // Parcel can write.
    dest.writeMap(priority());
    dest.writeList(sponsors());
    dest.writeList(levels());
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }
}
