/*
 * Parcelable implementation of SponsorParams holding one Sponsor. writeToParcel stores it with
 * writeParcelable, and CREATOR rebuilds an instance by reading it back with Sponsor's class
 * loader.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Sponsor;

final class AutoValue_SponsorParams extends $AutoValue_SponsorParams {

    public static final Parcelable.Creator<AutoValue_SponsorParams> CREATOR = new Parcelable.Creator<AutoValue_SponsorParams>() {

        @Override public AutoValue_SponsorParams createFromParcel(Parcel in) {
            // The cast is valid because writeToParcel writes exactly one Sponsor, so this read
            // must stay in step with that write.
            return new AutoValue_SponsorParams((Sponsor) in.readParcelable(Sponsor.class.getClassLoader()));
        }

        @Override public AutoValue_SponsorParams[] newArray(int size) {
            return new AutoValue_SponsorParams[size];
        }
    };

    AutoValue_SponsorParams(Sponsor sponsor) {
        super(sponsor);
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sponsor(), flags);
    }

    @Override public int describeContents() {
        return 0;
    }
}
