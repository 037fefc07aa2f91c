/*
 * Shows a searchable list of items, narrowed by a filter the user picks. onCreate seeds a
 * BehaviorSubject with the subclass's filter data and wraps the metadata stream in ReplayingShare,
 * and the view and search-view setup use both, so onCreate must run first. Items are built from
 * each metadata value and passed through the search stream. Each combination of items and the
 * latest filter is filtered item by item, collected into a list and handed to showPlaces on the
 * main thread. Two sources change the filter, the panel's clear action and the modal filter
 * screen's result, and both push into filterSubject.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.FilterPanelController;
import com.brivivel.android.app.widget.search.FilterSearchView;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

public abstract class BaseFilteredListFragment<Filter extends FilterData, Item extends SearchableItem, FeatureMetadata>
    extends AbstractSearchableFragment<FilterSearchView> {

    /**
     * SharedPreferences key; once stored as true, the filter tooltip is not shown again.
     */
    public static final String FILTER_TOOLTIP_SHOWED = "filter_tooltip_showed";

    FilterPanelController filterPanelController;
    /**
     * Each emission is a new item stream for the current search phrase and metadata.
     */
    protected Observable<Observable<Item>> itemsObservable;
    /**
     * Replays the latest filter to each new subscriber, so combineLatest can emit as soon as items
     * arrive.
     */
    protected BehaviorSubject<Filter> filterSubject;
    private Observable<FeatureMetadata> metadataObservable;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.filter_results_layout) View mFilterResultsView;
    @BindView(R.id.empty_text) TextView mEmptyText;
    @BindView(R.id.sticky_header_layout) StickyHeaderLayout mStickyHeaderLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_filtered_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeding with getFilterData() gives combineLatest a filter before the user ever picks
        // one.
        filterSubject = BehaviorSubject.create(getFilterData());
        // ReplayingShare shares one upstream subscription and hands the last metadata to late
        // subscribers.
        metadataObservable = getFeatureObservable().compose(com.jakewharton.rx.transformer.ReplayingShare.instance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBaseActivity().setSupportActionBar(mToolbar);

        // Clears the filter object in place, then emits it again so every subscriber re-filters
        // with no criteria, and hides the results panel.
        filterPanelController = new FilterPanelController(getActivity(), mFilterResultsView, () -> {
            getFilterData().clear();
            filterSubject.onNext(getFilterData());
            changeFilterPanelVisibility(false);
        });

        final AppearanceSettings.Colors appColors = getBaseActivity().getAppColors();

        Utils.setupBackPressToolbar(getBaseActivity(), mToolbar, appColors);
        filterPanelController.setPanelColor(appColors.background());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mStickyHeaderLayout.setVisibility(View.GONE);

        // ReplayingShare keeps the latest inner item stream for every later subscriber.
        itemsObservable = RxUtils.search(this.searchObs, metadataObservable.map(this::createItemsObservable))
            .compose(com.jakewharton.rx.transformer.ReplayingShare.instance());

        // re-filter the items whenever the items or the filter change
        addOnDestroyViewSubscription(
            Observable.combineLatest(this.itemsObservable, filterSubject, (items, filter) -> {
                Timber.d("something changed");
                // The inner stream is filtered lazily; flatMap(toList) emits one list only when
                // that inner stream completes.
                return items.filter(item -> BaseFilteredListFragment.this.filterItem(item, filter));
            }).flatMap(Observable::toList)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(places -> {
                    // The count, the list and the empty placeholder are all driven by the same
                    // filtered list.
                    filterPanelController.setFilteredResultCount(places.size());
                    showPlaces(places);
                    Utils.setEmptyPlaceholderForSearch(places.size(), getSearchPhrase(), mEmptyText);
                },
                throwable -> Timber.e(throwable, "filtering error")
            )
        );
    }

    private void changeFilterPanelVisibility(boolean show) {
        mFilterResultsView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only RESULT_OK replaces the current filter with the
        // "filter" extra, which triggers re-filtering.
        if (resultCode == Activity.RESULT_OK) {
            Filter filterData = data.getParcelableExtra("filter");
            filterSubject.onNext(filterData);
        }
    }

    /**
     * Called again for every new metadata value, producing the items that value contains.
     */
    protected abstract Observable<Item> createItemsObservable(FeatureMetadata featureMetadata);

    /**
     * Always called on the main thread with the already filtered list.
     */
    protected abstract void showPlaces(List<Item> places);

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override
    protected void bindSearchView(FilterSearchView searchView) {
        super.bindSearchView(searchView);

        // Reassigning the field only affects subscriptions made after this point.
        this.itemsObservable = RxUtils.search(this.searchObs, metadataObservable.map(this::createItemsObservable))
                .compose(com.jakewharton.rx.transformer.ReplayingShare.instance());

        // The filter button stays hidden until updateFilterState decides from the loaded items.
        searchView.setFilterVisible(false);

        // Pairs the latest metadata with the full item list, so filter availability is recomputed
        // when either changes.
        addOnDestroyViewSubscription(
                Observable.combineLatest(metadataObservable, itemsObservable.flatMap(Observable::toList), Pair::create)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(latest -> {
                            updateFilterState(searchView, latest.first, latest.second);
                            showFilterTooltip(searchView);
                        }, throwable -> Timber.e(throwable, "filter state error"))
        );

        addOnDestroyViewSubscription(
            filterSubject.subscribe(data -> {
                // The panel is shown only while the filter has criteria; the badge shows the
                // number of applied filters.
                changeFilterPanelVisibility(!data.isEmpty());
                searchView.setFiltersCount(data.appliedFilters());
            })
        );
    }

    private void showFilterTooltip(FilterSearchView searchView) {
        // The tooltip points at the filter button, so it is skipped while the button is hidden.
        if (searchView.isFilterVisible()) {

            final int margin = getResources().getDimensionPixelSize(R.dimen.margin_extra_small);
            final int side = getResources().getDimensionPixelSize(R.dimen.margin_extra_tiny);
            final SharedPreferences sharedPreferences = getBaseActivity().getAppSharedPreferences();
            // the tooltip is shown only once
            if (!sharedPreferences.getBoolean(FILTER_TOOLTIP_SHOWED, false)) {
                // The tooltip subscription is registered as a pause subscription.
                addOnPauseSubscription(
                    Utils.showTooltip(getActivity(),
                        getString(R.string.filter_search_results),
                        new Point(side, Utils.getActionBarSize(getActivity()) - margin)
                    )
                );
                // The flag is stored as soon as the tooltip is requested, not when the user
                // dismisses it.
                sharedPreferences.edit().putBoolean(FILTER_TOOLTIP_SHOWED, true).apply();
            }
        }
    }

    private void updateFilterState(FilterSearchView searchView, FeatureMetadata featureMetadata,
                                   List<Item> itemsList) {

        if (isFilterAllowed(featureMetadata)) {
            // Filtering needs at least two items and approval from hasFilters; for example, a
            // one-item list disables it whatever hasFilters returns.
            boolean canFilter = itemsList.size() > 1 && hasFilters(itemsList, featureMetadata);
            searchView.setFilterEnabled(canFilter);

            // While a search phrase is entered, visibility is left as it is and only the enabled
            // state and listener change.
            if (TextUtils.isEmpty(searchView.getSearchPhrase())) {
                searchView.setFilterVisible(canFilter);
            }

            // The click opens the subclass's filter fragment in a modal activity, and its result
            // returns through onActivityResult.
            searchView.setFilterClickListener(!canFilter ? null : (view) -> {
                BaseAppFragment filterFragment = createFilterFragment(itemsList, featureMetadata);
                startActivityForResult(ModalActivity.intent(getBaseActivity(), filterFragment), 0);
            });
        } else {
            searchView.setFilterVisible(false);
        }

    }

    protected abstract BaseAppFragment createFilterFragment(List<Item> items, FeatureMetadata featureMetadata);

    /**
     * Returns true to keep the item under the given filter.
     */
    protected abstract boolean filterItem(Item item, Filter filterData);

    /**
     * By default filtering is allowed for any metadata; override this to hide the filter button.
     */
    protected boolean isFilterAllowed(FeatureMetadata metadata) {
        return true;
    }

    protected boolean hasFilters(List<Item> items, FeatureMetadata metadata) {
        return true;
    }

    /**
     * The clear action calls this twice and expects the second call to return the cleared object,
     * so the reset only takes effect if the same instance is returned.
     */
    protected abstract Filter getFilterData();

    /**
     * Subscribed only through the ReplayingShare wrapper built in onCreate.
     */
    protected abstract Observable<FeatureMetadata> getFeatureObservable();
}
