/*
 * Immutable value for one row of the feature list: its count, display name, icon key, id and
 * associated class. ALL and REMOVED are id strings that the factories also use as icon keys, with
 * Object.class as the class. The adapter checks for ALL to use a list icon instead of an icon
 * lookup.
 */
package com.brivivel.android.app.adapters.bookmarks;

import android.content.Context;

import com.brivivel.android.app.R;

public class FeatureBriefcaseGroup {
    public final int count;
    public final String featureName;
    public final String featureIcon;
    public final String featureId;
    public final Class featureClazz;

    public FeatureBriefcaseGroup(int count, String featureId, String featureName, Class featureClazz, String featureIcon) {
        this.count = count;
        this.featureId = featureId;
        this.featureName = featureName;
        this.featureClazz = featureClazz;
        this.featureIcon = featureIcon;
    }

    @Override
    public String toString() {
        // Only count and name are printed, not id, icon or class.
        return "FeatureBriefcaseGroup{" +
                "count=" + count +
                ", featureName='" + featureName + '\'' +
                '}';
    }

    public final static String ALL = "all";
    public final static String REMOVED = "removed";

    public static FeatureBriefcaseGroup all(Context ctx, int count) {
        return new FeatureBriefcaseGroup(count, ALL, ctx.getString(R.string.all), Object.class, ALL);
    }

    public static FeatureBriefcaseGroup removed(Context ctx, int count) {
        return new FeatureBriefcaseGroup(count, REMOVED, ctx.getString(R.string.other), Object.class, REMOVED);
    }
}
