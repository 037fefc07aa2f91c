/*
 * Stores a list type from EventsListPresenter.View.Type plus checkout and back-stack flags, and
 * moves them through a Parcel in that order. CREATOR rebuilds the object through the private
 * constructor.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.mvp.events.EventsListPresenter;

final class AutoValue_EventsListParams extends $AutoValue_EventsListParams {
    public static final Parcelable.Creator<AutoValue_EventsListParams> CREATOR = new Parcelable.Creator<AutoValue_EventsListParams>() {
        @Override
        public AutoValue_EventsListParams createFromParcel(Parcel in) {
            return new AutoValue_EventsListParams(in);
        }

        @Override
        public AutoValue_EventsListParams[] newArray(int size) {
            return new AutoValue_EventsListParams[size];
        }
    };

    AutoValue_EventsListParams(
            EventsListPresenter.View.Type type,
            boolean showCheckout,
            boolean clearBackStack) {
        super(type, showCheckout, clearBackStack);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The enum travels as its name() string and is restored with Enum.valueOf, which throws
        // IllegalArgumentException if the name matches no constant.
        parcel.writeString(type().name());
        // Both booleans are encoded as 1 or 0 and decoded, in the same order, by comparing with 1.
        parcel.writeInt(showCheckout() ? 1 : 0);
        parcel.writeInt(clearBackStack() ? 1 : 0);
    }

    private AutoValue_EventsListParams(Parcel in) {
        super(
                Enum.valueOf(EventsListPresenter.View.Type.class, in.readString()),
                in.readInt() == 1,
                in.readInt() == 1);
    }
}
