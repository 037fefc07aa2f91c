/*
 * Shows a standalone event search screen whose query stream, from the searchable base class, is
 * forwarded to EventsSearchPresenter only between onStart and onStop. Results are rendered into a
 * vertical list; scrolling near its end asks the presenter for more, and pull-to-refresh asks for
 * a reload. The presenter drives the progress wheel, the empty-result text, the event-code prompt
 * and navigation back through the View callbacks.
 */
package com.brivivel.android.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.events.ListEventCardAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.events.EventsSearchPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.BetweenItemsDecoration;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.brivivel.android.app.widget.search.SearchView;

import java.util.List;

import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class EventsSearchFragment extends AbstractSearchableFragment<SearchView> implements EventsSearchPresenter.View, ParametrizedFragment<Empty>, AppStageInjectable {

    /**
     * Load more is requested when fewer than this many items remain past the last visible one:
     * with 20 items, last visible position 16 gives 4 < 5 and triggers it, while position 15 gives
     * 5 and does not.
     */
    private static final int LOAD_MORE_THRESHOLD = 5;

    EventsSearchPresenter presenter;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.swipe_layout) SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    private ListEventCardAdapter eventCardAdapter;

    @BindView(R.id.progress_wheel) MaterialProgressView progressWheel;
    @BindView(R.id.empty_text) TextView emptyText;
    @BindView(R.id.enter_event_code) View enterEventCode;

    /**
     * Holds the current query subscription; setting a new one unsubscribes the previous one, so
     * only one search stream is ever active.
     */
    private SerialSubscription serialSubscription = new SerialSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The search type is set in onCreate, before the base class builds the view.
        setSearchType(SearchType.STANDALONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().setSupportActionBar(toolbar);

        eventCardAdapter = new ListEventCardAdapter(getActivity(), false, true);
        eventCardAdapter.setOnItemClickListener(event -> presenter.onEventClick(event));

        swipeRefreshLayout.setOnRefreshListener(() -> presenter.reload());

        enterEventCode.setOnClickListener(v -> contentSwitcher()
                .switchContent(ContentTypes.FIND_EVENT,
                        FindEventParams.findAny()));

        recyclerView.setAdapter(eventCardAdapter);

        recyclerView.addItemDecoration(new BetweenItemsDecoration(Utils.dipToPixels(getActivity(), 16)));
        // The cast assumes the layout gives the RecyclerView a LinearLayoutManager; it is read
        // once and captured by the scroll listener.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The check runs on every scroll callback, so loadMore can be called many times in
                // a row while the end of the list stays within the threshold.
                if (layoutManager.getItemCount() - layoutManager.findLastVisibleItemPosition() < LOAD_MORE_THRESHOLD) {
                    presenter.loadMore();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(EventsSearchFragment.this);
        // Subscribed after attachView so that each query reaches an attached presenter.
        serialSubscription.set(searchObs.subscribe(query -> presenter.searchBy(query)));
    }

    @Override
    public void onStop() {
        // Replacing the subscription with an empty one unsubscribes from the query stream before
        // the presenter is detached.
        serialSubscription.set(Subscriptions.empty());
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void setReloading(boolean isLoading) {
        // Full reloads use the progress wheel and always clear the swipe indicator, while
        // setLoadingMore uses the swipe indicator for paging instead.
        swipeRefreshLayout.setRefreshing(false);
        if(isLoading) {
            progressWheel.show();
        } else {
            progressWheel.hide();
        }
    }

    @Override
    public void setLoadingMore(boolean isLoading) {
        swipeRefreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void renderEvents(List<Event> events) {
        eventCardAdapter.setItems(events);
    }

    @Override
    public void openEvent(String appId, String eventId) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // Starts MainActivity with the app id and event id supplied by the presenter.
        BaseAppActivity.putArgs(intent, appId, eventId);
        startActivity(intent);
    }

    @Override
    public void showAccessDenied() {
        Utils.showAlert(getBaseActivity(), getString(R.string.event_access_denied));
    }

    @Override
    public void showEventCard(Event event) {
        contentSwitcher().switchContent(ContentTypes.EVENT_CARD, EventCardParams.forSimpleEvent(event));
    }

    @Override
    public void showEventCodePrompt(boolean show) {
        enterEventCode.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptySearch(boolean emptySearch, String query) {
        // The text is filled in even when hidden; it is shown only for an empty result with a
        // non-empty query, while the list is hidden for any empty result.
        emptyText.setText(getString(R.string.no_results_found_for_s, query));
        emptyText.setVisibility(emptySearch && !TextUtils.isEmpty(query) ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(emptySearch ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void bindSearchView(SearchView searchView) {
        super.bindSearchView(searchView);
        // The hint is applied after the base class has bound the search view.
        searchView.setHint(getString(R.string.search_events));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_events_search;
    }

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
