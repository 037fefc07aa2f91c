/*
 * Navigation parameter that wraps one Place, built with create and read back through place().
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PlaceParams implements ContentParams {

    public static PlaceParams create(Place place) {
        return new AutoValue_PlaceParams(place);
    }

    public abstract Place place();
}
