/*
 * Shows a paged, searchable list of attendees, narrowed by an optional filter. Tapping an attendee
 * either opens that attendee's page or, in selector mode, returns the chosen attendee to the
 * calling activity. All screen data lives in an immutable State value, and every change is a
 * function pushed into the actions subject. Those functions are folded by scan into a replayed
 * state stream that both the list rendering and currentState follow. performSearch loads the first
 * page for the stored query and filter, and loadMore appends later pages by cursor as scrolling
 * nears the end; both share one SerialSubscription, so a newer request cancels the one in flight.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.AttendeeAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilterParams;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.FilterPanelController;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.brivivel.android.app.widget.search.FilterSearchView;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.SerialSubscription;

public class AttendeeFilteredListFragment extends AbstractSearchableFragment<FilterSearchView>
        implements ParametrizedFragment<AttendeeFilteredListParams>, AppStageInjectable {

    /**
     * loadMore is triggered when fewer than this many items lie past the last visible position.
     * For example, with 40 items and last visible position 36 the gap is 4, which triggers
     * loading, while position 35 gives 5, which does not.
     */
    private static final int LOAD_MORE_TRESHOLD = 5;

    /**
     * Left package-visible so the injector called in injectMembers can assign them.
     */
    KeenHelper keenHelper;
    FollowBookmarkController followBookmarkController;
    HoustonProvider houstonProvider;
    RpcApi rpcApi;
    /**
     * Read on every render to decide whether position and company are shown for each attendee.
     */
    Cursor<HubSettings> hubSettingsCursor;
    FilterPanelController filterPanelController;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.filter_results_layout)
    View mFilterResultsView;
    @BindView(R.id.empty_text)
    TextView mEmptyText;
    @BindView(R.id.sticky_header_layout)
    StickyHeaderLayout mStickyHeaderLayout;
    @BindView(R.id.progress_layout)
    ViewGroup progressLayout;

    private AttendeeAdapter mAttendeeAdapter;
    private AttendeeFilteredListParams params;

    private Observable<State> stateObservable;
    /**
     * Queue of state transforms; swap pushes into it and scan applies each one in arrival order.
     */
    private rx.subjects.PublishSubject<Func1<State, State>> actions = rx.subjects.PublishSubject.create();
    /**
     * Holds at most one network request; setting a new one unsubscribes the previous one.
     */
    private SerialSubscription serialSubscription = new SerialSubscription();
    /**
     * Latest emitted state, kept so synchronous code such as getState, loadMore and the filter
     * click can read it without subscribing.
     */
    private State currentState;

    @Override public void injectMembers(AppStageComponent injector) {
        injector.inject(this);
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_filtered_list;
    }

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = getContentParams(this);

        // Seeded with the same initial state the scan uses, so getState has a value before the
        // first emission.
        currentState = State.initial(params.attendeeFilter());
        // every queued action is applied to the previous state
        stateObservable =
                actions.scan(State.initial(params.attendeeFilter()), (state, f) -> f.call(state))
                        .replay(1).autoConnect();

        // Lives until onDestroy and is also the subscription that connects the stream.
        addOnDestroySubscription(stateObservable
                .subscribe(state -> currentState = state));

        mAttendeeAdapter = new AttendeeAdapter(getBaseActivity(), followBookmarkController, !params.isSelector());

        // In selector mode a tap puts the attendee into the "attendee" extra, reports RESULT_OK
        // and closes the activity; otherwise a tap opens the attendee's page.
        if (params.isSelector()) {
            mAttendeeAdapter.setOnItemClickListener(item -> {
                Intent resultData = new Intent();
                resultData.putExtra("attendee", item);
                getActivity().setResult(Activity.RESULT_OK, resultData);
                getActivity().finish();
            });
        } else {
            mAttendeeAdapter.setOnItemClickListener(item -> {
                contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(item));
            });
        }

        setSearchType(SearchType.STANDALONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The filter tooltip is shown only when filters exist and at most once, since the
        // preference flag is written right after it is shown.
        if (!params.availableFilters().isEmpty()) {
            int offsetX = getResources().getDimensionPixelSize(R.dimen.margin_extra_small);
            int offsetY = getResources().getDimensionPixelSize(R.dimen.margin_extra_tiny);
            SharedPreferences sp = getBaseActivity().getAppSharedPreferences();
            boolean tooltipShown = sp.getBoolean("filter_tooltip_showed", false);
            if (!tooltipShown) {
                addOnPauseSubscription(Utils.showTooltip(getActivity(), getString(R.string.filter_search_results),
                        new Point(offsetY, Utils.getActionBarSize(getActivity()) - offsetX)));
                sp.edit().putBoolean("filter_tooltip_showed", true).apply();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The panel's clear action resets to an empty filter, which also reruns the search with no
        // filter.
        filterPanelController =
                new FilterPanelController(getActivity(), mFilterResultsView, () -> {
                    onFilterChanged(AttendeeFilter.empty());
                    changeFilterPanelVisibility(false);
                });

        AppearanceSettings.Colors appColors = getBaseActivity().getAppColors();
        Utils.setupBackPressToolbar(getBaseActivity(), mToolbar, appColors);

        filterPanelController.setPanelColor(appColors.background());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setBackgroundColor(Color.WHITE);

        // Starts hidden; the scroll listener drives it through doTheStickyThing.
        mStickyHeaderLayout.setVisibility(View.GONE);

        // The query is stored in state before searching, so onStart can rerun the same search
        // later.
        addOnDestroyViewSubscription(searchObs
                .subscribe(query -> {
                    swap(state -> state.toBuilder().query(query).build());
                    performSearch(query);
                }));

        followBookmarkController.updateBookmarks();
        mRecyclerView.setAdapter(mAttendeeAdapter);

        mRecyclerView.addItemDecoration(
                new TwoWayDividerDecoration(getActivity(),
                        R.drawable.divider_guide_section_header,
                        1,
                        R.drawable.divider_guide_list));

        if (params.isSelector()) {
            mToolbar.setNavigationIcon(Utils.tintedDrawable(getContext(), R.drawable.ic_close,
                    houstonProvider.getSavedApplicationColors().toBlocking().first().second));
        }

        getBaseActivity().setSupportActionBar(mToolbar);

        // Renders every state, including the replayed latest one on subscribe; it is disposed with
        // the view while the state stream itself survives.
        addOnDestroyViewSubscription(stateObservable
                .subscribe(state -> {
                    List<Attendee> items = state.getAttendees();
                    AttendeeFilter filter = state.getFilter();

                    HubSettings hubSettings = hubSettingsCursor.getState();
                    // The hub settings are read here on each render rather than subscribed to, so
                    // a change to them shows on the next state emission.
                    mAttendeeAdapter.showPosition(! hubSettings.hideProfilePosition);
                    mAttendeeAdapter.showCompany(! hubSettings.hideProfileCompany);
                    mAttendeeAdapter.setItems(items);

                    filterPanelController.setFilteredResultCount(state.getTotalCount());

                    Utils.setEmptyPlaceholderForSearch(items.size(), getSearchPhrase(), mEmptyText);
                    // The results panel is visible exactly when the current filter is not empty.
                    changeFilterPanelVisibility(!filter.isEmpty());
                    progressLayout.setVisibility(state.isRefreshing() ? View.VISIBLE : View.GONE);
                }));

        // The cast holds because a LinearLayoutManager was set on the recycler earlier in this
        // method.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mStickyHeaderLayout.doTheStickyThing(recyclerView, mAttendeeAdapter);
                // onScrolled fires many times per gesture; the guards inside loadMore keep this
                // from starting duplicate page requests.
                if (layoutManager.getItemCount() - layoutManager.findLastVisibleItemPosition() < LOAD_MORE_TRESHOLD) {
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void bindSearchView(FilterSearchView searchView) {
        super.bindSearchView(searchView);
        // Without available filters the filter button is hidden. Otherwise it opens the filter
        // screen for a result, passing the current filter, and onActivityResult receives the new
        // one.
        if (params.availableFilters().isEmpty()) {
            searchView.setFilterVisible(false);
        } else {
            searchView.setFilterVisible(true);
            searchView.setFilterClickListener(v -> {
                AttendeeFilter filter = getState().getFilter();
                contentSwitcher().switchContentForResult(ContentTypes.ATTENDEE_FILTER,
                        AttendeeFilterParams.create(filter, params.availableFilters()), 0);
            });
        }
    }

    /**
     * Applied synchronously: PublishSubject, scan and the subscribers all run on the calling
     * thread, so currentState already reflects f when swap returns.
     */
    private void swap(Func1<State, State> f) {
        actions.onNext(f);
    }

    private State getState() {
        return currentState;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads the first page, because onStop drops any request that was in flight.
        performSearch(getState().getQuery());
    }

    private void performSearch(String query) {
        // The filter comes from the current state while the query is passed in; callers store the
        // query first.
        AttendeesConfig config = AttendeesConfig.search(query, getState().getFilter());
        // Setting isRefreshing shows the progress layout and blocks loadMore until the first page
        // arrives.
        swap(state -> state.toBuilder().isRefreshing(true).build());
        keenHelper.reportAttendeeSearch(query);

        // On success the list is replaced wholesale along with hasNext, totalCount and cursor. On
        // error only the loading flags are cleared, so the old list stays on screen.
        Subscription subscription = rpcApi
                .attendeesInitialConfig(config)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<Attendee> attendeeList = response.items();
                    removeSelf(attendeeList);
                    timber.log.Timber.d("initial loaded, cursor: %s", response.cursor());
                    swap(state -> state.toBuilder()
                            .isLoadingMore(false)
                            .isRefreshing(false)
                            .attendees(attendeeList)
                            .hasNext(response.hasNext())
                            .totalCount(response.totalCount())
                            .cursor(response.cursor())
                            .build()
                    );
                }, error -> {
                    swap(state -> state.toBuilder()
                            .isLoadingMore(false)
                            .isRefreshing(false)
                            .build()
                    );
                });

        // Replacing the subscription cancels an earlier search or page load, so only the newest
        // request can update state.
        serialSubscription.set(subscription);
    }

    // in selector mode the user's own badge is not offered for selection
    private void removeSelf(List<Attendee> attendeeList) {
        // Outside selector mode the list is left as is; inside it, at most the first entry whose
        // badge id equals myBadgeId is removed, mutating the given list in place.
        if (!params.isSelector())
            return;
        for (int i = 0; i < attendeeList.size(); i++) {
            if (params.myBadgeId().equals(attendeeList.get(i).badge.id)) {
                attendeeList.remove(i);
                break;
            }
        }
    }

    @Override
    public void onStop() {
        // Replacing with an empty subscription unsubscribes the current request, so no response is
        // applied after the fragment stops.
        serialSubscription.set(rx.subscriptions.Subscriptions.empty());
        super.onStop();
    }

    private void loadMore() {
        State state = getState();
        // Loads only when no refresh or page load is running, a cursor exists and the server
        // reported more pages.
        if (!state.isRefreshing() && !state.isLoadingMore() && state.getCursor() != null && state.hasNext()) {
            // The flag is set synchronously, so further scroll events fail the guard until this
            // page finishes.
            swap(state1 -> state1.toBuilder().isLoadingMore(true).build());
            timber.log.Timber.d("loading more with cursor: %s", state.getCursor());

            // The page is requested with the cursor read at call time.
            Subscription subscription = rpcApi
                    .attendeesFetchPage(state.getCursor())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The transform appends to the list of the state current when it is
                        // applied, not the one captured above. It builds a new list, so earlier
                        // states are left unchanged, and removeSelf works on a copy of the
                        // response items.
                        swap((loadingMoreState) -> {
                            List<Attendee> attendees = new ArrayList<>();
                            attendees.addAll(loadingMoreState.getAttendees());
                            List<Attendee> result = new ArrayList<>(response.items());
                            removeSelf(result);
                            attendees.addAll(result);
                            timber.log.Timber.d("incremental loaded, cursor: %s", response.cursor());
                            return loadingMoreState
                                    .toBuilder()
                                    .cursor(response.cursor())
                                    .isLoadingMore(false)
                                    .hasNext(response.hasNext())
                                    .totalCount(response.totalCount())
                                    .attendees(attendees)
                                    .build();
                        });

                    }, error -> {
                        // Only the loading flag is cleared; cursor and hasNext stay, so a later
                        // scroll retries the same page.
                        swap((errorState) -> errorState
                                .toBuilder()
                                .isLoadingMore(false)
                                .build()
                        );
                    });

            serialSubscription.set(subscription);
        }
    }

    private void changeFilterPanelVisibility(boolean isShown) {
        mFilterResultsView.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; a RESULT_OK result is expected to carry the new filter in
        // the "filter" extra.
        if (resultCode == Activity.RESULT_OK) {
            AttendeeFilter filter = data.getParcelableExtra("filter");
            onFilterChanged(filter);
        }
    }

    private void onFilterChanged(AttendeeFilter filter) {
        // Because swap applies synchronously, the state read below and the filter read in
        // performSearch already include the new filter.
        swap(state -> state.toBuilder().filter(filter).build());
        changeFilterPanelVisibility(!filter.isEmpty());
        // Updates the applied-filter count shown on the search view.
        runOnSearchView(fsv -> fsv.setFiltersCount(filter.appliedFiltersCount()));
        State state = getState();
        performSearch(state.getQuery());
    }

}
