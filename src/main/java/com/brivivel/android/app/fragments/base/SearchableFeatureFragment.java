/*
 * Filters a feature's items by the text in the search box and reports settled search queries.
 * After each feature update, every distinct query from searchObs is matched against the feature's
 * items, and the result is passed to the subclass's bindList together with the feature.
 * Independently, once the view exists, non-empty queries that stay unchanged for two seconds are
 * sent to KeenHelper with featureId. Both subscriptions are registered with
 * addOnDestroyViewSubscription, so they end with the view.
 */
package com.brivivel.android.app.fragments.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.GroupedFeature;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.GroupedItem;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import timber.log.Timber;

/**
 * Z is the item type and must be both searchable and prioritized; T is a feature that exposes a
 * list of Z.
 */
public abstract class SearchableFeatureFragment<Z extends SearchableItem & HasPriority, T extends Feature & HasItems<Z>> extends AbstractFeatureFragment<T> {

    @Override
    protected void onFeatureUpdated(T feature, AppStageConfig config) {
        // distinctUntilChanged drops a query equal to the one before it, so an identical repeat is
        // not filtered and bound again.
        addOnDestroyViewSubscription(searchObs
                .distinctUntilChanged()
                .flatMap(query -> {
                    Timber.d("search query = %s", query);
                    // A null item list binds an empty list; a null or empty query binds the full
                    // list unfiltered.
                    if (feature.getItems() == null) {
                        // no items
                        return Observable.<List<Z>>just(Collections.<Z>emptyList());
                    } else if (TextUtils.isEmpty(query)) {
                        // not specified search result, show all items
                        return Observable.<List<Z>>just(feature.getItems());
                    } else {
                        return Observable.from(feature.getItems())
                                .filter(item -> {
                                    // An item matches on its own text first; failing that, in a
                                    // grouped feature it matches when its group name does, with a
                                    // null group name replaced by the localized uncategorized
                                    // label, so typing that label finds the ungrouped items.
                                    if (Utils.match(query, item)) {
                                        return true;
                                    } else if (feature instanceof GroupedFeature && ((GroupedFeature) feature).isGrouped()) {
                                        GroupedFeature groupedFeature = (GroupedFeature) feature;
                                        // In a grouped feature every item must be a GroupedItem;
                                        // any other item type throws ClassCastException here, and
                                        // the error ends the whole search subscription.
                                        String group = groupedFeature.getGroupName((GroupedItem) item);
                                        if (group == null) {
                                            group = getString(R.string.uncategorized);
                                        }
                                        return Utils.match(query, group);
                                    } else {
                                        return false;
                                    }
                                })
                                .toList();
                    }
                })
                .subscribe(filtered -> bindList(filtered, feature), e -> {
                    Timber.e("ERROR", e);
                }));
    }

    public abstract void bindList(List<Z> filtered, T feature);

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        KeenHelper keenHelper = getBaseActivity().getKeenHelper();

        // debounce waits for two seconds without a new query, so typing c, ca, cat quickly reports
        // only cat; empty queries are filtered after the debounce, so clearing the box reports
        // nothing, and distinctUntilChanged stops settling on the same text twice in a row from
        // being reported twice.
        addOnDestroyViewSubscription(searchObs
                .debounce(2L, TimeUnit.SECONDS)
                .filter(query -> !TextUtils.isEmpty(query))
                .distinctUntilChanged()
                .subscribe(query -> {
                    Timber.d("feature search report for \"%s\"", query);
                    keenHelper.reportFeatureSearch(query, featureId);
                }, e -> Timber.e(e, "some error during listening for feature search")));
    }
}
