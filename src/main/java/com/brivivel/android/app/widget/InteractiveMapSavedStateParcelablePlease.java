/*
 * Writes the map view's saved-state fields to a Parcel and reads them back in the same order, id
 * first and then flag.
 */
package com.brivivel.android.app.widget;

import android.os.Parcel;

public class InteractiveMapSavedStateParcelablePlease {

  public static void writeToParcel(InteractiveMapView.InteractiveMapSavedState target, Parcel dest, int flags) {
    dest.writeString(target.selectedBoothId);
    // The boolean is stored as a single byte, and reading treats only 1 as true.
    dest.writeByte((byte) (target.fixedBooth ? 1 : 0));
  }

  public static void readFromParcel(InteractiveMapView.InteractiveMapSavedState target, Parcel in) {
    target.selectedBoothId = in.readString();
    target.fixedBooth = in.readByte()==1;
  }
}
