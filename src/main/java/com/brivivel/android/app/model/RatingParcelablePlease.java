/*
 * Writes and reads the four Rating fields to and from a Parcel in one fixed order: flag, average,
 * count, id.
 */
package com.brivivel.android.app.model;

import android.os.Parcel;

public class RatingParcelablePlease {
	public static void writeToParcel(Rating target, Parcel dest, int flags) {
		// The boolean is sent as a byte of 1 or 0, and reading treats only 1 as true.
		dest.writeByte((byte) (target.isRated ? 1 : 0));
		dest.writeFloat(target.average);
		dest.writeInt(target.ratesCount);
		dest.writeString(target.id);
	}
	
	public static void readFromParcel(Rating target, Parcel source) {
		target.isRated = source.readByte() == (byte)1;
		target.average = source.readFloat();
		target.ratesCount = source.readInt();
		target.id = source.readString();
	}
}
