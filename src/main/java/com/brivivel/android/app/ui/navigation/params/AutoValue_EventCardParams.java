/*
 * Carries an event id, an Event object and an optional provided event code through a Parcel.
 * writeToParcel emits them in that order, and the private constructor, reached through CREATOR,
 * reads them back the same way. A presence marker guards the code.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.events.Event;

final class AutoValue_EventCardParams extends $AutoValue_EventCardParams {
    public static final Parcelable.Creator<AutoValue_EventCardParams> CREATOR = new Parcelable.Creator<AutoValue_EventCardParams>() {
        @Override
        public AutoValue_EventCardParams createFromParcel(Parcel in) {
            return new AutoValue_EventCardParams(in);
        }

        @Override
        public AutoValue_EventCardParams[] newArray(int size) {
            return new AutoValue_EventCardParams[size];
        }
    };

    AutoValue_EventCardParams(
            String eventId,
            Event event,
            String providedEventCode) {
        super(eventId, event, providedEventCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(eventId());
        parcel.writeParcelable(event(), i);
        // A marker of 1 means the code is null and no string follows, while 0 means the code
        // string comes next. The constructor checks the marker before it reads the string.
        if (providedEventCode() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(providedEventCode());
        }
    }

    private AutoValue_EventCardParams(Parcel in) {
        super(
                in.readString(),
                (Event) in.readParcelable(Event.class.getClassLoader()),
                in.readInt() == 0 ? in.readString() : null);
    }
}
