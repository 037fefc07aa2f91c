/*
 * Lists events of one type (attended, featured, upcoming or past), read from the fragment's
 * content params, in a recycler view with swipe-to-refresh and search. Presenters are attached in
 * onStart and detached in onStop. While attached, the list presenter drives the screen through the
 * View callbacks, search terms flow from searchObs to it, and the colors presenter tints the
 * toolbar. onViewCreated builds the adapter with checkout and click handlers that open an event,
 * deny access, or show its card. Attended lists with fewer than ten events hide the search menu.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.events.ListEventCardAdapter;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.ColorsPresenter;
import com.brivivel.android.app.mvp.events.EventsListPresenter;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.EventsComparator;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.brivivel.android.app.widget.search.SearchView;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class EventsFragment extends AbstractSearchableFragment<SearchView> implements
        EventsLocalListPresenter.View, ParametrizedFragment<EventsListParams>, AppStageInjectable {

    /**
     * Minimal items amount of Your Events for enabling search button.
     */
    private static final int MIN_EVENTS_FOR_ENABLING_SEARCH = 10;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @ForApplication
    SharedPreferences globalPrefs;

    @AppId
    String appId;

    /**
     * Both presenters are injected and used between onStart and onStop.
     */
    ColorsPresenter colorsPresenter;
    EventsLocalListPresenter eventsListPresenter;

    @BindView(R.id.empty_text)
    TextView emptyTextView;

    @BindView(R.id.search_events)
    View searchEvents;

    @BindView(R.id.search_events_moto)
    View searchEventsMoto;

    @BindView(R.id.progress_wheel)
    MaterialProgressView progressView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private ListEventCardAdapter eventsAdapter;
    private Drawable navigationIcon;
    /**
     * Holds at most one search subscription; setting a new one unsubscribes the previous one,
     * which lets onStart and onStop swap it repeatedly.
     */
    private SerialSubscription serialSubscription = new SerialSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initial search type, before any events are loaded
        updateSearchViewType(0);
    }

    /**
     * For example, an ATTENDED list of 9 events gets SearchType.NONE and one of 10 gets MENU;
     * every other type always gets MENU. onCreate passes 0, so an attended list starts with search
     * hidden until renderEvents passes the real count.
     */
    private void updateSearchViewType(int items) {
        if (getViewType() == EventsListPresenter.View.Type.ATTENDED && items < MIN_EVENTS_FOR_ENABLING_SEARCH) {
            setSearchType(SearchType.NONE);
        } else {
            setSearchType(SearchType.MENU);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        eventsListPresenter.attachView(this);
        // Each search term emitted by the base class's searchObs goes to the presenter's searchBy
        // while the fragment is started.
        serialSubscription.set(searchObs.subscribe(eventsListPresenter::searchBy));

        // navigationIcon is set in setupToolbar during onViewCreated, which runs before onStart,
        // so the tint call has an icon to work on.
        colorsPresenter.attachView((ColorsPresenter.View) colors -> {
            android.support.v4.graphics.drawable.DrawableCompat.setTint(navigationIcon, colors.foreground());
            toolbar.setBackgroundColor(colors.background());
            toolbar.setTitleTextColor(colors.text());
        });
    }

    @Override
    public void onStop() {
        // Search is unsubscribed before the presenter detaches, so no searchBy call reaches a
        // detached presenter.
        serialSubscription.set(Subscriptions.empty());
        eventsListPresenter.detachView();
        colorsPresenter.detachView();
        super.onStop();
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_events;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().setSupportActionBar(toolbar);
        setupToolbar();
        // The progress view stays up until renderEvents hides it on the first delivered list.
        progressView.show();
        // Whether the checkout action is shown comes from the content params.
        eventsAdapter = new ListEventCardAdapter(
                getActivity(),
                getContentParams(this).showCheckout(),
                false
        );

        // Checkout needs confirmation. On "leave" with a network connection, the refresh spinner
        // is turned on and the presenter checks the event out. The spinner is cleared later
        // through setReloading or renderEvents. Without a network, only an alert is shown.
        eventsAdapter.setCheckoutAction((event) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.leaving_confirmation_question, event.card().name()));
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.setPositiveButton(R.string.leave, (dialog, which) -> {
                if (Utils.isNetworkAvailable(getActivity())) {
                    swipeRefreshLayout.setRefreshing(true);
                    eventsListPresenter.checkoutEvent(event);
                } else {
                    Utils.showAlert(getActivity(),
                            getString(R.string.alert),
                            getString(R.string.no_internet_connection));
                }
            });
            builder.create().show();
        });

        eventsAdapter.setOnItemClickListener((event) -> {
            // Routing: checked in and with access opens the event in MainActivity; without access,
            // an alert is shown; with access but not checked in, the switcher shows the event
            // card. The checked-in test goes through Utils.nullSafe with false as its default.
            if (Utils.nullSafe(()-> event.attendee().checkedIn, false) && event.access()) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                //noinspection ConstantConditions
                Utils.eventOpened(event.id(), globalPrefs);
                // The intent carries both the app id and the event id for MainActivity to read.
                BaseAppActivity.putArgs(intent, appId, event.id());
                startActivity(intent);
            } else if (!event.access()) {
                Utils.showAlert(getBaseActivity(), getString(R.string.event_access_denied));
            } else {
                contentSwitcher().switchContent(ContentTypes.EVENT_CARD, EventCardParams.forSimpleEvent(event));
            }
        });

        recyclerView.setAdapter(eventsAdapter);
        recyclerView.addItemDecoration(
                new TwoWayDividerDecoration(
                        getActivity(),
                        R.drawable.divider_guide_section_header,
                        1,
                        R.drawable.divider_guide_list)
        );
        // Called after the adapter is set, since a pull can trigger a presenter refresh straight
        // away.
        setupSwipeToRefresh(swipeRefreshLayout);
    }

    private void setupToolbar() {
        navigationIcon = Utils.getNavigationDrawerIcon(getContext());
        toolbar.setNavigationIcon(navigationIcon);
        toolbar.setTitle(getTitle(getContext()));
    }

    private void setupSwipeToRefresh(SwipeRefreshLayout refreshLayout) {
        // A pull to refresh asks the presenter to reload; the spinner is turned off again through
        // setReloading or renderEvents.
        refreshLayout.setOnRefreshListener(() -> eventsListPresenter.refresh());
        refreshLayout.setColorSchemeResources(Utils.getAppearanceColors());
    }

    @Override
    protected void bindSearchView(SearchView view) {
        super.bindSearchView(view);
        view.setHint(getString(R.string.search_events));
    }

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override
    public String getTitle(Context context) {
        // Starts empty, so a type not matched by the switch yields an empty title.
        String title = "";
        switch (getViewType()) {
            case ATTENDED:
                title = context.getString(R.string.your_events);
                break;
            case FEATURED:
                title = context.getString(R.string.featured_events);
                break;
            case UPCOMING:
                title = context.getString(R.string.upcoming);
                break;
            case PAST:
                title = context.getString(R.string.past_events);
                break;
        }
        return title;
    }

    @Override
    public void setReloading(boolean isReloading) {
        swipeRefreshLayout.setRefreshing(isReloading);
    }

    @Override
    public void showEmptySearch(boolean empty, String searchTerm) {
        // Search prompts are always hidden for empty search results, whatever the list type.
        searchEvents.setVisibility(View.GONE);
        searchEventsMoto.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.ic_search_empty, 0, 0);
        emptyTextView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The search term is shown inside the "no results" message.
        emptyTextView.setText(getString(R.string.no_results_found_for_s, searchTerm));
    }

    @Override
    public void showEmptyState(boolean empty) {
        swipeRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.ic_events_empty, 0, 0);
        emptyTextView.setVisibility(empty ? View.VISIBLE : View.GONE);
        emptyTextView.setText(R.string.no_events);

        // The prompts for finding events appear only on an empty ATTENDED list; other types never
        // show them.
        if (getViewType() != EventsListPresenter.View.Type.ATTENDED) {
            searchEvents.setVisibility(View.GONE);
            searchEventsMoto.setVisibility(View.GONE);
        } else {
            searchEvents.setVisibility(empty ? View.VISIBLE : View.GONE);
            searchEventsMoto.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.search_events)
    public void searchEvents() {
        // Opens the events search screen with no parameters.
        contentSwitcher().switchContent(ContentTypes.EVENTS_SEARCH, Empty.create());
    }

    @Override
    public void renderEvents(List<Event> events) {
        progressView.hide();
        swipeRefreshLayout.setRefreshing(false);
        // Re-evaluates the search menu with the loaded count, so it appears once an attended list
        // reaches ten events.
        updateSearchViewType(events.size());
        if (getViewType() == EventsListPresenter.View.Type.ATTENDED) {
            // Attended events
            final DataUtils.SortedData<Event> data = DataUtils.sort(getActivity(), events);
            eventsAdapter.setItems(data);
        } else {
            // Other types
            Collections.sort(events, EventsComparator.forDate(LocalDate.now()));
            eventsAdapter.setItems(events);
        }
    }

    @Override
    public EventsListPresenter.View.Type getViewType() {
        // Every type-dependent choice in this fragment reads the type from the content params
        // through this method.
        return getContentParams(this).type();
    }
}
