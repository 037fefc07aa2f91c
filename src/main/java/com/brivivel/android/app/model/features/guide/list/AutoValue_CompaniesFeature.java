/*
 * Makes the companies feature value Parcelable. writeToParcel writes its eight properties in a
 * fixed order, and CREATOR reads them back in that same order to rebuild an equal instance through
 * the package-private constructor, which passes everything to the superclass.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Sponsor;

import java.util.List;
import java.util.Map;

final class AutoValue_CompaniesFeature extends $AutoValue_CompaniesFeature {

  public static final Parcelable.Creator<AutoValue_CompaniesFeature> CREATOR = new Parcelable.Creator<AutoValue_CompaniesFeature>() {
    @Override
    public AutoValue_CompaniesFeature createFromParcel(Parcel source) {
      // Reads five strings, then the priority map, then levels and sponsors, in exactly the order
      // writeToParcel writes them; reordering either side would shift every later value.
      return new AutoValue_CompaniesFeature(
          source.readString(), 
          source.readString(), 
          source.readString(), 
          source.readString(), 
          source.readString(), 
          source.readHashMap(Double.class.getClassLoader()), 
          source.readArrayList(Group.class.getClassLoader()), 
          source.readArrayList(Sponsor.class.getClassLoader()));
    }

    @Override
    public AutoValue_CompaniesFeature[] newArray(int size) {
      return new AutoValue_CompaniesFeature[size];
    }
  };

  AutoValue_CompaniesFeature(
      String id,
      String type,
      String name,
      String icon,
      String sorting,
      Map<String, Double> priority,
      List<Group> levels,
      List<Sponsor> sponsors) {
    super(id, type, name, icon, sorting, priority, levels, sponsors);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    dest.writeString(type());
    dest.writeString(name());
    dest.writeString(icon());
    dest.writeString(sorting());
    // writeMap and writeList tag each entry with its type, so the matching reads only need class
    // loaders that can resolve Double, Group and Sponsor.
    dest.writeMap(priority());
    dest.writeList(levels());
    dest.writeList(sponsors());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
