package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;

import rx.Observable;

/**
 * Parent of {@link FavoritesFragment} that provides the feature group to show.
 */
public interface FavoritesHost {
    Observable<FeatureBriefcaseGroup> getFeatureBriefcaseGroup();
}
