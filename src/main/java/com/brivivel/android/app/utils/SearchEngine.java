/*
 * Runs a text search across attendees fetched from the server and the searchable features of the
 * current app config. It yields one flat list in which each non-empty group starts with its
 * feature name, followed by that group's matching items. newSearch starts the remote attendee
 * lookup, then on the io scheduler walks the configured features in a fixed type order. Each
 * feature passes through the optional custom filter and is then matched against the term. The
 * custom filter is read when a search runs, so setting it affects searches made afterwards.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.GroupedFeature;
import com.brivivel.android.app.model.features.SearchableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.GroupedItem;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class SearchEngine {

    /**
     * Display order of result groups by feature type; types not listed here sort after all of
     * these.
     */
    private static final List<String> featureOrder = Arrays.asList(
        "feature-people", "feature-schedule", "feature-speakers", "feature-sponsors",
        "feature-staff", "feature-companies", "feature-exhibitors", "feature-about",
        "feature-maps", "feature-news");

    /**
     * Maps a feature to its position in featureOrder, or Integer.MAX_VALUE when absent.
     * Collections.sort is stable, so unlisted types keep their config order, e.g. "feature-maps"
     * (index 8) sorts before any unknown type.
     */
    private static final Comparator<Feature> featureComparator = Utils.compareBy(f -> {
        final int index = featureOrder.indexOf(f.type());
        return index == -1
            ? Integer.MAX_VALUE
            : index;
    });

    private final RpcApi rpcApi;
    private final Context context;
    private final Cursor<HubSettings> hubSettingsCursor;
    private final Cursor<AppConfigs.State> configCursor;

    /**
     * Optional predicate applied to every feature, attendees included; when null every feature
     * passes.
     */
    private Func1<Feature, Boolean> customFeatureFilter;

    public SearchEngine(
            Context context, RpcApi rpcApi,
            Cursor<AppConfigs.State> configCursor,
            Cursor<HubSettings> hubSettingsCursor) {
        this.rpcApi = rpcApi;
        this.context = context;
        this.configCursor = configCursor;
        this.hubSettingsCursor = hubSettingsCursor;
    }

    public void setCustomFeatureFilter(Func1<Feature, Boolean> customFeatureFilter) {
        this.customFeatureFilter = customFeatureFilter;
    }

    /**
     * Emits a single list: the attendee group first, if any, then each feature group in sorted
     * order.
     */
    public Observable<List<Object>> newSearch(final String term) {
        Timber.d("Search %s", term);
        // A slow or failing attendee request is cut off at 10 seconds and replaced by an empty
        // list, so feature results still arrive; the empty attendee group is then skipped.
        return rpcApi
                .attendeesInitialConfig(AttendeesConfig.search(term))
                .map(StreamResponse::items)
                .timeout(10, TimeUnit.SECONDS)
                .onErrorReturn(e -> Collections.emptyList())
                .map(attendees -> new FakeAttendeeFeature(
                        attendees,
                        hubSettingsCursor.getState(),
                        context
                ))
                .observeOn(Schedulers.io())
                .flatMapObservable(attendeeFeature -> {
                    List<Observable<Object>> grouped = new LinkedList<>();
                    // The attendee group is the feature's name followed by the attendees
                    // themselves.
                    if (filterFeature(attendeeFeature) && !attendeeFeature.attendees.isEmpty()) {
                        List<Object> itemsWithName = new LinkedList<>();
                        itemsWithName.add(attendeeFeature.name());
                        itemsWithName.addAll(attendeeFeature.attendees);
                        grouped.add(Observable.from(itemsWithName));
                    }

                    AppStageConfig appConfig = configCursor.getState().appConfig();

                    // Missing config data yields an empty list, leaving only attendee results.
                    List<Feature> features = Utils.nullSafe(
                            () -> appConfig.data.features,
                            Collections.emptyList()
                    );

                    // Sorts the list in place using featureComparator.
                    Collections.sort(features, featureComparator);

                    for (Feature f : features) {
                        if (!filterFeature(f)) {
                            continue;
                        }
                        if ( !(f instanceof SearchableFeature) ) {
                            // feature without items is not included in searchResults
                            continue;
                        }

                        List<Object> objectListWithFeatureName = new LinkedList<>();
                        // Schedule matches are reordered by day through Utils.sortSessionsByDay;
                        // other features keep their item order.
                        if (f instanceof ScheduleFeature) {
                            ScheduleFeature schedule = (ScheduleFeature) f;
                            objectListWithFeatureName
                                    .addAll(Utils.sortSessionsByDay(filterFeatureItems(schedule, schedule, term)));
                        } else {
                            objectListWithFeatureName.addAll(filterFeatureItems(f, ((SearchableFeature) f), term));
                        }

                        // The header is added only when items matched. An empty list is still
                        // added to grouped but contributes nothing to the concatenation.
                        if (!objectListWithFeatureName.isEmpty()) {

                            objectListWithFeatureName.add(0, f.name());
                        }
                        grouped.add(Observable.from(objectListWithFeatureName));
                    }

                    // concat keeps the group order, and toList gathers everything into the one
                    // emitted list.
                    return Observable.concat(grouped).toList();
                });
    }

    private boolean filterFeature(Feature f) {
        // True when no custom filter has been set.
        return customFeatureFilter == null || customFeatureFilter.call(f);
    }

    /**
     * Keeps items whose own data matches the term, or, for a grouped feature in grouped mode,
     * items whose group name matches. Both callers pass the same object as f and feature, seen
     * through two types.
     */
    private <I extends SearchableItem> List<I> filterFeatureItems(Feature f, SearchableFeature<I> feature, String term) {
        List<I> elements = new LinkedList<>();
        // A null item list is treated as empty and gives an empty result.
        for (I item : Utils.emptyIfNull(feature.getSearchableItems())) {
            if (Utils.match(term, item)) {
                elements.add(item);
            } else {
                if (f instanceof GroupedFeature) {
                    GroupedFeature grFeature = (GroupedFeature) f;
                    if (grFeature.isGrouped()) {
                        final String itemGroup = grFeature.getGroupName((GroupedItem) item);
                        // Items without a group are searched under the localized "uncategorized"
                        // label, so typing that word finds them.
                        final String groupName = TextUtils.isEmpty(itemGroup)
                                ? context.getString(R.string.uncategorized)
                                : itemGroup;
                        if (Utils.match(term, groupName)) {
                            elements.add(item);
                        }
                    }
                }
            }
        }
        return elements;
    }
}
