/*
 * Navigation parameter that wraps one Speaker; create returns AutoValue_SpeakerParams, which
 * writes the speaker to a Parcel and reads it back.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SpeakerParams implements ContentParams {

    public static SpeakerParams create(Speaker speaker) {
        return new AutoValue_SpeakerParams(speaker);
    }

    public abstract Speaker speaker();
}
