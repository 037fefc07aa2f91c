/*
 * Runs a search screen. The adapter is made in onCreate and outlives the view, while the list,
 * sticky header and empty text are wired in onViewCreated. The base class's searchObs query stream
 * is used twice: once debounced for keenHelper reporting, and once handed to the presenter in
 * onSearchEngineCreated. The presenter is attached in onStart and asked there to build an engine.
 * It answers through onSearchResult, onSearchEmpty or onSearchError, which switch between the
 * list, empty text, sticky header and progress. The first search-close event leaves the screen.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.adapters.SearchAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.SearchEngine;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.brivivel.android.app.widget.search.SearchView;
import com.yheriatovych.reductor.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchFragment extends AbstractSearchableFragment<SearchView>
        implements GlobalSearchPresenter.View, AppStageInjectable {
    /**
     * Written directly by SearchFragment_MembersInjector.injectMembers, so these fields cannot be
     * private.
     */
    GlobalSearchPresenter searchPresenter;
    KeenHelper keenHelper;
    Cursor<HubSettings> hubSettingsCursor;

    @BindView(R.id.search_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.sticky_layout) StickyHeaderLayout mStickyHeaderLayout;
    @BindView(R.id.empty_view) TextView mEmptyTextView;

    @BindView(R.id.material_progress_view) MaterialProgressView progressView;

    @BindView(R.id.toolbar) Toolbar toolbar;

    private SearchAdapter searchAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Made here rather than in onViewCreated, so the same adapter object survives view
        // recreation; the click listener is set once.
        searchAdapter = new SearchAdapter(getActivity());
        searchAdapter.setOnItemClickListener(item -> handleObjectClick(item));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBaseActivity().setSupportActionBar(toolbar);
        // Stays hidden until onSearchResult shows it.
        mStickyHeaderLayout.setVisibility(View.GONE);

        RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only whole-data changes reach onChanged: 0 items shows the empty text and 3 hide
                // it, while item-range notifications leave it as is.
                boolean visible = searchAdapter.getItemCount() < 1;

                mEmptyTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        };
        searchAdapter.registerAdapterDataObserver(adapterDataObserver);
        // The adapter outlives the view, so the observer, which refers to the view's TextView, is
        // unregistered when the view is destroyed.
        addOnDestroyViewSubscription(rx.subscriptions.Subscriptions.create(()-> {
            searchAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }));

        recyclerView.setAdapter(searchAdapter);
        recyclerView.addItemDecoration(new TwoWayDividerDecoration(
                getActivity(), R.drawable.divider_guide_section_header,
                0, R.drawable.divider_guide_list, 1));
        ViewGroup stickyHeaderContainer = (ViewGroup) mStickyHeaderLayout.findViewById(R.id.sticky_content);
        stickyHeaderContainer.addView(LayoutInflater.from(getContext())
                .inflate(R.layout.adapter_item_section_header, stickyHeaderContainer, false));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                mStickyHeaderLayout.doTheStickyThing(rv, searchAdapter);
            }
        });

        setupSubscriptions();
    }

    private void setupSubscriptions() {
        // Reports only a query held for 2 seconds, skipping empty ones and repeats. Typing "caf"
        // then "cafe" quickly reports just "cafe". Clearing to "" and typing "cafe" again reports
        // nothing, since "" is filtered and "cafe" equals the last value. After an error the
        // stream ends, so reporting stops until the view is recreated.
        addOnDestroyViewSubscription(searchObs
                .debounce(2, TimeUnit.SECONDS)
                .filter(query -> !TextUtils.isEmpty(query))
                .distinctUntilChanged()
                .subscribe(query -> {
                    timber.log.Timber.d("app search report for \"%s\"", query);
                    keenHelper.reportAppSearch(query);
                }, err -> {
                    timber.log.Timber.e(err, "some error during listening for app search");
                })
        );

        // take(1) lets only the first close event act. Inside GuideActivity it returns to the
        // start fragment; anywhere else it finishes the activity.
        addOnDestroyViewSubscription(mSearchClosedObservable
                .take(1)
                .subscribe(closeEvent -> {
                    if (getBaseActivity() instanceof GuideActivity)
                        ((GuideActivity) getBaseActivity()).switchToStartFragment();
                    else
                        getBaseActivity().finish();
                })
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is attached before createSearchEngine is called, and a new engine is requested
        // on every start.
        searchPresenter.attachView(this);

        searchPresenter.createSearchEngine(getBaseActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        searchPresenter.detachView();
    }

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        toolbar.setBackgroundColor(colors.background());
        toolbar.setTitleTextColor(colors.foreground());

        final NotificationDrawableWrapper tintedDrawable = Utils.getNavigationDrawerIcon(getContext());

        android.support.v4.graphics.drawable.DrawableCompat.setTint(tintedDrawable, colors.foreground());

        toolbar.setNavigationIcon(tintedDrawable);
    }

    @Override
    public void onSearchEngineCreated(SearchEngine engine) {
        // The query stream is handed to the presenter only here, once an engine has been created.
        searchPresenter.observeQueryUpdates(searchObs);
    }

    @Override
    public void showProgress() {
        // Hides the empty text so it does not show under the spinner.
        progressView.show(true);
        mEmptyTextView.setVisibility(View.GONE);
    }

    /**
     * Clicks that NavigationParams.fromObjectItem cannot resolve are ignored and not reported.
     * GuideItem and Place clicks are reported with the "search" source before navigating; other
     * resolvable types navigate without a report.
     */
    private void handleObjectClick(Object object) {
        NavigationParams nav = NavigationParams.fromObjectItem(object);
        if (nav != null) {
            if (object instanceof GuideItem) {
                GuideItem i = (GuideItem) object;
                keenHelper.reportObjectDetails(i.getFeatureId(), i.getType(), i.getId(), null, "search");
            } else if (object instanceof Place) {
                Place place = (Place) object;
                keenHelper.reportObjectDetails(place.featureId, place.type, place.id, null, "search");
            }

            contentSwitcher().switchContent(nav.contentType(), nav.contentParams());
        }
    }


    @Override
    public void onSearchResult(List<Object> result) {
        timber.log.Timber.d("onSearchResult %s", result.size());

        // Hub settings are read from the cursor's current state on each result and given to the
        // adapter before the items.
        searchAdapter.updateSettings(hubSettingsCursor.getState());
        searchAdapter.setItems(result);

        mStickyHeaderLayout.setVisibility(View.VISIBLE);

        progressView.hide();
    }

    @Override
    public void onSearchEmpty(String query) {
        timber.log.Timber.d("onSearchEmpty %s", query);

        progressView.hide();
        searchAdapter.setItems(Collections.emptyList());
        // A blank query leaves the text blank, while a query such as "zoo" shows the no-results
        // message containing it. Either way the text is then made visible.
        if (TextUtils.isEmpty(query)) {
            mEmptyTextView.setText("");
        } else {
            mEmptyTextView.setText(getString(R.string.no_results_found_for_s, query));
        }

        mEmptyTextView.setVisibility(View.VISIBLE);
        mStickyHeaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSearchError(Throwable err) {
        // Current list items are left in place; only the progress and sticky header are hidden
        // before the error is shown.
        progressView.hide();

        mStickyHeaderLayout.setVisibility(View.GONE);

        Utils.userError(getActivity(), err, getString(R.string.error), "Fail");
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.search);
    }

    @Override
    public void injectMembers(AppStageComponent stageComponent) {
        stageComponent.inject(this);
    }
}
