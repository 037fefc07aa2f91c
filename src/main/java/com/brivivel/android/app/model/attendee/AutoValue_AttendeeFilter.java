/*
 * Makes the attendee filter Parcelable. It writes the tag list followed by five boolean flags,
 * then rebuilds an instance by reading them back in the same order and passing them to the
 * superclass constructor.
 */
package com.brivivel.android.app.model.attendee;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_AttendeeFilter extends $AutoValue_AttendeeFilter {

    AutoValue_AttendeeFilter(
            List<String> tags,
            boolean twitter,
            boolean facebook,
            boolean google,
            boolean linkedin,
            boolean chatter) {
        super(tags, twitter, facebook, google, linkedin, chatter);
    }

    public static final Parcelable.Creator<AutoValue_AttendeeFilter> CREATOR = new Parcelable.Creator<AutoValue_AttendeeFilter>() {
        // The reads must follow writeToParcel exactly: the list first, then twitter, facebook,
        // google, linkedin and chatter. Any int other than 1 becomes false.
        @Override
        public AutoValue_AttendeeFilter createFromParcel(Parcel in) {
            //noinspection unchecked
            return new AutoValue_AttendeeFilter(in.readArrayList(String.class.getClassLoader()),
                    in.readInt() == 1, in.readInt() == 1, in.readInt() == 1, in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public AutoValue_AttendeeFilter[] newArray(int size) {
            return new AutoValue_AttendeeFilter[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(tags());
        // Each boolean is stored as the int 1 or 0, because the reader tests each value for 1.
        dest.writeInt(twitter() ? 1 : 0);
        dest.writeInt(facebook() ? 1 : 0);
        dest.writeInt(google() ? 1 : 0);
        dest.writeInt(linkedin() ? 1 : 0);
        dest.writeInt(chatter() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
