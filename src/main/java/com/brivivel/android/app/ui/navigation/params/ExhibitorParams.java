/*
 * Navigation parameter that wraps one Exhibitor; exhibitor() returns the value that was passed to
 * create.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ExhibitorParams implements ContentParams {

    public static ExhibitorParams create(Exhibitor exhibitor) {
        return new AutoValue_ExhibitorParams(exhibitor);
    }

    public abstract Exhibitor exhibitor();
}
