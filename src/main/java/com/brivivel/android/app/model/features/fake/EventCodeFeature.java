/*
 * Builds a local feature entry, not read from JSON, for entering an event access code, with a
 * localized name and no type, sorting or priority.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.AbstractFeature;

public class EventCodeFeature extends AbstractFeature {

    private static final String FEATURE_ID = "eventcode";

    private static final String FEATURE_ICON = "eventcode";

    public EventCodeFeature(Context context) {
        super(FEATURE_ID, null, context.getString(R.string.access_code_event), FEATURE_ICON, null, null);
    }
}
