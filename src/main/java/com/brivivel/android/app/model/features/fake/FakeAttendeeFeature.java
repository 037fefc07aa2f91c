/*
 * Builds a locally constructed attendee feature around a list of Attendee objects and exposes that
 * same list for both bookmarking and searching. Its display name comes from the hub's "people"
 * label when that is set, otherwise from a string resource or a caller-given default.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.SearchableFeature;
import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;

import java.util.Collections;
import java.util.List;

public class FakeAttendeeFeature extends AbstractFeature implements BookmarkableFeature<Attendee>,
        SearchableFeature<Attendee> {

    public static final String FEATURE_TYPE = "feature-people";
    public static final String FEATURE_ID = "attendee";
    public static final String FEATURE_ICON = "attendee";

    /**
     * Public and mutable; both getters return this exact list, so reassigning it changes what
     * bookmarking and search see.
     */
    public List<Attendee> attendees;

    public FakeAttendeeFeature(List<Attendee> attendees, HubSettings settings, Context context) {
        super(FEATURE_ID, FEATURE_TYPE, getFeatureName(settings, context), FEATURE_ICON, null, null);
        this.attendees = attendees;
    }

    public FakeAttendeeFeature(HubSettings settings, Context context) {
        // Collections.emptyList() is immutable, so callers must replace attendees rather than add
        // to it.
        this(Collections.<Attendee>emptyList(), settings, context);
    }

    @Override
    public List<Attendee> getBookmarkableItems() {
        return attendees;
    }

    @Override
    public List<Attendee> getSearchableItems() {
        return attendees;
    }

    public static String getFeatureName(HubSettings settings, Context context) {
        // A null settings or a missing or empty "people" label falls back to R.string.people;
        // featuresLabels must be non-null whenever settings is.
        String customFeatureName = settings != null ? settings.featuresLabels.get("people") : null;
        return TextUtils.isEmpty(customFeatureName) ? context.getString(R.string.people) : customFeatureName;
    }

    /**
     * Same lookup with a string fallback, so no Context is needed; for example, a label "Guests"
     * wins over any default.
     */
    public static String getFeatureName(HubSettings settings, String defaultValue) {
        String customFeatureName = settings != null ? settings.featuresLabels.get("people") : null;
        return !TextUtils.isEmpty(customFeatureName) ? customFeatureName : defaultValue;
    }
}
