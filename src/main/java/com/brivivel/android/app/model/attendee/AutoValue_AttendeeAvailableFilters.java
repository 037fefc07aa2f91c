/*
 * Parcelable form of the attendee filters that are available: a tag list plus five per-network
 * availability booleans. writeToParcel writes the tags with writeList and then each flag as int 1
 * or 0. CREATOR reads them back in the same order and passes them straight to the constructor.
 */
package com.brivivel.android.app.model.attendee;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_AttendeeAvailableFilters extends $AutoValue_AttendeeAvailableFilters {

    AutoValue_AttendeeAvailableFilters(
            List<String> tags,
            boolean twitterAvailable,
            boolean facebookAvailable,
            boolean chatterAvailable,
            boolean googleAvailable,
            boolean linkedinAvailable) {
        super(tags, twitterAvailable, facebookAvailable, chatterAvailable, googleAvailable, linkedinAvailable);
    }

    public static final Parcelable.Creator<AutoValue_AttendeeAvailableFilters> CREATOR = new Parcelable.Creator<AutoValue_AttendeeAvailableFilters>() {
        // Java evaluates arguments left to right, so the five readInt calls fill twitter,
        // facebook, chatter, google and linkedin in the order they were written; any int other
        // than 1 becomes false.
        @Override
        public AutoValue_AttendeeAvailableFilters createFromParcel(Parcel in) {
            //noinspection unchecked
            return new AutoValue_AttendeeAvailableFilters(in.readArrayList(String.class.getClassLoader()),
                    in.readInt() == 1, in.readInt() == 1, in.readInt() == 1, in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public AutoValue_AttendeeAvailableFilters[] newArray(int size) {
            return new AutoValue_AttendeeAvailableFilters[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The tag list must come first, because createFromParcel reads it with readArrayList
        // before the flags.
        dest.writeList(tags());
        dest.writeInt(twitterAvailable() ? 1 : 0);
        dest.writeInt(facebookAvailable() ? 1 : 0);
        dest.writeInt(chatterAvailable() ? 1 : 0);
        dest.writeInt(googleAvailable() ? 1 : 0);
        dest.writeInt(linkedinAvailable() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
