/*
 * Navigation parameters wrapping a single Sponsor. create returns the Parcelable subclass, which
 * writes the sponsor to a Parcel and reads it back.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SponsorParams implements ContentParams {

    public static SponsorParams create(Sponsor sponsor) {
        return new AutoValue_SponsorParams(sponsor);
    }

    public abstract Sponsor sponsor();
}
