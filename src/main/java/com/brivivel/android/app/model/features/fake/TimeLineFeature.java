/*
 * Builds a locally constructed timeline feature whose display name is the hub's "timeline" label
 * when one is present, otherwise the localized R.string.timeline text.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;

public class TimeLineFeature extends AbstractFeature {

    public static final String FEATURE_ID = "timeline";

    private static final String FEATURE_ICON = "timeline";

    public TimeLineFeature(HubSettings settings, Context context) {
        super(FEATURE_ID, null, getFeatureName(settings, context), FEATURE_ICON, null, null);
    }

    public static String getFeatureName(HubSettings settings, Context context) {
        // FEATURE_ID doubles as the label key, so changing the id also changes which label is
        // read; null settings or an empty label fall back to the resource.
        String customFeatureName = settings != null ? settings.featuresLabels.get(FEATURE_ID) : null;
        return TextUtils.isEmpty(customFeatureName) ? context.getString(R.string.timeline) : customFeatureName;
    }
}
