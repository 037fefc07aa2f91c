/*
 * Writes a ProfileSession to a Parcel as a current-flag byte, three strings and an optional
 * timestamp, and reads the same sequence back into an existing instance.
 */
package com.brivivel.android.app.model.profile;

import android.os.Parcel;

import java.util.Date;

public class ProfileSessionParcelablePlease {
    public ProfileSessionParcelablePlease() {
    }

    public static void writeToParcel(ProfileSession target, Parcel dest, int flags) {
        dest.writeByte((byte) (target.current ? 1 : 0));
        dest.writeString(target.name);
        dest.writeString(target.token);
        dest.writeString(target.platform);
        // A 0 byte means no timestamp follows, and a 1 byte is followed by the time in
        // milliseconds, so a null latestActivity stays null after reading.
        dest.writeByte((byte) (target.latestActivity == null ? 0 : 1));
        if(target.latestActivity != null) {
            dest.writeLong(target.latestActivity.getTime());
        }

    }

    public static void readFromParcel(ProfileSession target, Parcel source) {
        // Any byte other than 1 is read as false.
        target.current = source.readByte() == 1;
        target.name = source.readString();
        target.token = source.readString();
        target.platform = source.readString();
        boolean hasLatestActivity = source.readByte() == 1;
        // The long is read only when the flag says one was written; reading it every time would
        // consume bytes that belong to the next value in the parcel.
        if(hasLatestActivity) {
            long latestActivityMillis = source.readLong();
            target.latestActivity = new Date(latestActivityMillis);
        } else {
            target.latestActivity = null;
        }

    }
}
