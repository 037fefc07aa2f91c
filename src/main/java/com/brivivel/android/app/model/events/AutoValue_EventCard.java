/*
 * Makes an event card value object Parcelable so it can pass between Android components.
 * writeToParcel flattens each property in a fixed order, and CREATOR.createFromParcel reads them
 * back in exactly that order to call the constructor, which hands everything to the superclass.
 * Nullable strings, dates and the header enum are each preceded by an int flag: 0 means a value
 * follows, and 1 means null. Images, doubles, booleans and the feature list carry no flag. A
 * change to the order or encoding on one side must be mirrored on the other.
 */
package com.brivivel.android.app.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.model.features.base.Feature;

import java.util.List;

import org.threeten.bp.LocalDate;

final class AutoValue_EventCard extends $AutoValue_EventCard {
  public static final Parcelable.Creator<AutoValue_EventCard> CREATOR = new Parcelable.Creator<AutoValue_EventCard>() {
    @Override
    public AutoValue_EventCard createFromParcel(Parcel in) {
      // The argument order must match writeToParcel field for field. Each flagged field reads its
      // int first and reads a value only when that flag is 0, so a null costs exactly one int.
      return new AutoValue_EventCard(
        ((in.readInt() == 0) ? in.readString() : null),
        ((in.readInt() == 0) ? (LocalDate) in.readSerializable() : null),
        ((in.readInt() == 0) ? (LocalDate) in.readSerializable() : null),
        ((in.readInt() == 0) ? in.readString() : null),
        ((in.readInt() == 0) ? in.readString() : null),
        ((in.readInt() == 0) ? in.readString() : null),
        (Image) in.readParcelable(Image.class.getClassLoader()),
        (Image) in.readParcelable(Image.class.getClassLoader()),
        (Image) in.readParcelable(Image.class.getClassLoader()),
        in.readDouble(),
        in.readDouble(),
        ((in.readInt() == 0) ? Appearance.HeaderType.valueOf(in.readString()) : null),
        in.readInt() == 1, // Read boolean as an int
        ((in.readInt() == 0) ? in.readString() : null),
        ((in.readInt() == 0) ? in.readString() : null),
        ((in.readInt() == 0) ? in.readString() : null),
        in.readInt() == 1, // Read boolean as an int
        in.readArrayList(Feature.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_EventCard[] newArray(int size) {
      return new AutoValue_EventCard[size];
    }
  };

  /**
   * Passes every property straight to the superclass, in the same order that the creator supplies
   * them.
   */
  AutoValue_EventCard(
      String name,
      LocalDate startDate,
      LocalDate endDate,
      String venue,
      String address,
      String about,
      Image banner,
      Image cover,
      Image icon,
      double lat,
      double lng,
      Appearance.HeaderType header,
      boolean codeRequired,
      String visibility,
      String buttonLink,
      String buttonTitle,
      boolean isFeatured,
      List<Feature> featuredFeatures) {
    super(name, startDate, endDate, venue, address, about, banner, cover, icon, lat, lng, header, codeRequired, visibility, buttonLink, buttonTitle, isFeatured, featuredFeatures);
  }

  /**
   * For example, a card named "Expo" with a null venue writes 0 then "Expo" for the name, and only
   * 1 for the venue.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (name() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(name());
    }
    if (startDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(startDate());
    }
    if (endDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(endDate());
    }
    if (venue() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(venue());
    }
    if (address() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(address());
    }
    if (about() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(about());
    }
    // Images get no presence flag because writeParcelable records null itself, and readParcelable
    // restores it.
    dest.writeParcelable(banner(), flags);
    dest.writeParcelable(cover(), flags);
    dest.writeParcelable(icon(), flags);
    dest.writeDouble(lat());
    dest.writeDouble(lng());
    // The enum is stored by its constant name rather than its ordinal, and valueOf turns that name
    // back into the constant.
    if (header() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(header().name());
    }
    // Booleans are written as 1 or 0, and the reader treats only 1 as true.
    dest.writeInt(codeRequired() ? 1 : 0);  //  Write boolean as an int
    if (visibility() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(visibility());
    }
    if (buttonLink() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(buttonLink());
    }
    if (buttonTitle() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(buttonTitle());
    }
    dest.writeInt(isFeatured() ? 1 : 0);  //  Write boolean as an int
    // writeList tags each element so readArrayList can rebuild the Feature objects with Feature's
    // class loader.
    dest.writeList(featuredFeatures());
  }

  /**
   * Returns 0 because the parcel carries no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
