/*
 * Parcelable form of an event. writeToParcel flattens the id, three flags and three nested
 * parcelables, and CREATOR rebuilds an AutoValue_Event by reading them back in the same order.
 */
package com.brivivel.android.app.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;

final class AutoValue_Event extends $AutoValue_Event {
  /**
   * The static field Android uses to recreate instances from a Parcel.
   */
  public static final Parcelable.Creator<AutoValue_Event> CREATOR = new Parcelable.Creator<AutoValue_Event>() {
    @Override
    public AutoValue_Event createFromParcel(Parcel in) {
      // Reads must follow writeToParcel's order exactly, because a Parcel carries no field names.
      // Each nested object is read with its own class's loader.
      return new AutoValue_Event(
        in.readString(),
        in.readInt() == 1, // Read boolean as an int
        in.readInt() == 1, // Read boolean as an int
        in.readInt() == 1, // Read boolean as an int
        (Attendee) in.readParcelable(Attendee.class.getClassLoader()),
        (Hidden) in.readParcelable(Hidden.class.getClassLoader()),
        (EventCard) in.readParcelable(EventCard.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_Event[] newArray(int size) {
      return new AutoValue_Event[size];
    }
  };

  AutoValue_Event(
      String id,
      boolean attended,
      boolean access,
      boolean suggested,
      Attendee attendee,
      Hidden hidden,
      EventCard card) {
    super(id, attended, access, suggested, attendee, hidden, card);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    // Each flag is written as 1 or 0, and the reader treats exactly 1 as true.
    dest.writeInt(attended() ? 1 : 0);  //  Write boolean as an int
    dest.writeInt(access() ? 1 : 0);  //  Write boolean as an int
    dest.writeInt(suggested() ? 1 : 0);  //  Write boolean as an int
    dest.writeParcelable(attendee(), flags);
    dest.writeParcelable(hidden(), flags);
    dest.writeParcelable(card(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
