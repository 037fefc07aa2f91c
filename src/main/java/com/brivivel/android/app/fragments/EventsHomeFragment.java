/*
 * Shows the events home screen: four horizontal rows of event cards (featured, attended, upcoming,
 * past), each filled by EventsPresenter through the View callbacks. onViewCreated builds one
 * adapter per row and wires it to its group and list parameters, onStart attaches both presenters
 * and applies the current colours, and onStop detaches them again. Swipe-to-refresh asks the
 * presenter to reload, and is switched on and off by the app bar offset and by row scrolling. Each
 * row shows at most five cards, and a show-all action opens the full list for that row.
 */
package com.brivivel.android.app.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.adapters.events.BaseEventCardAdapter;
import com.brivivel.android.app.adapters.events.FeaturedEventCardAdapter;
import com.brivivel.android.app.adapters.events.SimpleEventCardAdapter;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.events.EventsPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.HorizontalEventsGroup;
import com.brivivel.android.app.widget.header.EventContainerHeaderContentImpl;
import com.brivivel.android.app.widget.header.HeaderView;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.yheriatovych.reductor.Cursor;

import java.util.Arrays;
import java.util.List;

public class EventsHomeFragment extends BaseAppFragment implements AppBarLayout.OnOffsetChangedListener, EventsPresenter.View, AppStageInjectable {

    public static EventsHomeFragment newInstance() {
        return new EventsHomeFragment();
    }

    /**
     * Injected fields are filled by injectMembers; presenter, appMetadataHelper and colorsCursor
     * must be set before onViewCreated and onStart use them.
     */
    @AppId String appId;
    EventsPresenter presenter;
    @ForApplication SharedPreferences globalPrefs;
    AppMetadataHelper appMetadataHelper;
    NotificationsPresenter notificationsPresenter;
    Cursor<AppearanceSettings.Colors> colorsCursor;

    @BindView(R.id.header_view) HeaderView headerView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.empty_layout) View emptyLayout;
    @BindView(R.id.swipe_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.events_container) View eventsContainer;
    @BindView(R.id.featured_events) HorizontalEventsGroup featuredEventsGroup;
    @BindView(R.id.your_events) HorizontalEventsGroup yourEventsGroup;
    @BindView(R.id.upcoming_events) HorizontalEventsGroup upcomingEventsGroup;
    @BindView(R.id.past_events) HorizontalEventsGroup pastEventsGroup;

    private SimpleEventCardAdapter yourAdapter;
    private SimpleEventCardAdapter upcomingAdapter;
    private SimpleEventCardAdapter pastAdapter;
    private FeaturedEventCardAdapter featuredAdapter;
    /**
     * Created in setupToolbar during onViewCreated; onStart and setAppColors badge and tint it, so
     * they rely on the view having been created first.
     */
    private NotificationDrawableWrapper navigationIcon;

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is attached before the colours are applied, so any View callback it makes
        // from here can already reach the bound views.
        presenter.attachView(EventsHomeFragment.this);
        // Applies the colour state once on each start, reading the cursor's current value;
        // featuredAdapter must already exist, which onViewCreated guarantees.
        setAppColors(colorsCursor.getState());
        // The anonymous view only forwards the combined count of notifications and messages to the
        // badge on the drawer icon.
        notificationsPresenter.attachView(new NotificationsPresenter.SimpleView() {
            @Override
            public void hasNewNotificationsOrMessages(int totalCount) {
                navigationIcon.setNotificationsAmount(totalCount);
            }
        });
    }

    @Override
    public void onStop() {
        // Both presenters are detached before super.onStop so their callbacks stop reaching this
        // fragment's views.
        presenter.detachView();
        notificationsPresenter.detachView();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The offset listener is registered only while resumed and removed in onPause, so the app
        // bar holds no reference to a paused fragment.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_events_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupSwipeToRefresh();
        setupToolbar();

        // The featured adapter is also given the screen width in pixels (the x of the screen
        // size).
        featuredAdapter = new FeaturedEventCardAdapter(getActivity(), Utils.getScreenSize(getActivity()).x);
        yourAdapter = new SimpleEventCardAdapter(getActivity());
        upcomingAdapter = new SimpleEventCardAdapter(getActivity());
        pastAdapter = new SimpleEventCardAdapter(getActivity());

        // The adapters, groups and listParams lists are index-aligned: position i of each
        // describes the same row, so all three must be reordered together.
        List<BaseEventCardAdapter> adapters = Arrays.asList(featuredAdapter, yourAdapter, upcomingAdapter, pastAdapter);

        List<HorizontalEventsGroup> groups = Arrays.asList(
                featuredEventsGroup, yourEventsGroup, upcomingEventsGroup, pastEventsGroup);

        List<EventsListParams> listParams = Arrays.asList(
                EventsListParams.featuredEvents(),
                EventsListParams.attendedEvents(false),
                EventsListParams.upcomingEvents(),
                EventsListParams.pastEvents());

        for (int i = 0; i < adapters.size(); i++) {
            BaseEventCardAdapter adapter = adapters.get(i);
            HorizontalEventsGroup group = groups.get(i);
            EventsListParams params = listParams.get(i);

            // The action captures this iteration's params and is shared by the adapter and the
            // group, so both show-all entry points open the same EVENTS_LIST screen.
            rx.functions.Action0 showAllAction = () -> contentSwitcher().switchContent(ContentTypes.EVENTS_LIST, params);

            adapter.setEventCardAction(this::onEventClicked);
            adapter.setShowAllAction(showAllAction);

            group.setAdapter(adapter);
            group.setShowAllAction(showAllAction);

            group.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE, so pull-to-refresh is off while a
                    // row is being scrolled horizontally and comes back on once it stops.
                    swipeRefreshLayout.setEnabled(newState == 0);
                }
            });
        }
    }

    private void onEventClicked(Event event) {
        presenter.onEventClicked(event);
    }

    @Override
    public void setAppearance(Appearance appearance, AppearanceSettings.Colors colors) {
        // Skips the update when the header is not bound yet or the presenter has no appearance,
        // leaving the current header content in place.
        if (headerView != null && appearance != null) {
            EventContainerHeaderContentImpl headerData = new EventContainerHeaderContentImpl(getContext(), appearance, colors);
            headerView.setContent(headerData);
        }
    }

    private void setupSwipeToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.onRefreshed());

        swipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red);
    }

    private void setupToolbar() {
        navigationIcon = Utils.getNavigationDrawerIcon(getBaseActivity());
        toolbar.setNavigationIcon(navigationIcon);
        // The cast requires the host activity to be a BaseNavigationDrawerActivity; any other host
        // would throw ClassCastException when the icon is tapped.
        toolbar.setNavigationOnClickListener(view -> ((BaseNavigationDrawerActivity) getBaseActivity()).openLeftMenu());
        toolbar.setTitle(appMetadataHelper.getApplicationName());
    }

    /**
     * Returns true only for the information item, which opens PoweredByBrivivelFragment through
     * the content switcher; every other item returns false so the caller can handle it.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        boolean handled = false;

        if(item.getItemId() == R.id.menu_information) {
            getBaseActivity()
                    .contentSwitcher()
                    .switchContent(ContentTypes.FRAGMENT, BaseFragmentParams.create(new PoweredByBrivivelFragment(), false));
            handled = true;
        }

        return handled;
    }

    @Override
    public void setReloading(boolean isLoading) {
        swipeRefreshLayout.setRefreshing(isLoading);
    }

    @SuppressLint("RestrictedApi")
    public void setAppColors(AppearanceSettings.Colors colors) {
        featuredAdapter.setColors(colors);
        navigationIcon.setTint(colors.foreground());
        toolbar.setTitleTextColor(colors.text());
        MenuTint.colorIcons(toolbar, colors.foreground());
        toolbar.setBackgroundColor(colors.background());
    }

    @Override
    public void setFeaturedEvents(List<Event> events) {
        setEventsToList(events, featuredAdapter, featuredEventsGroup);
    }

    @Override
    public void setYourEvents(List<Event> events) {
        setEventsToList(events, yourAdapter, yourEventsGroup);
    }

    @Override
    public void setUpcomingEvents(List<Event> events) {
        setEventsToList(events, upcomingAdapter, upcomingEventsGroup);
    }

    @Override
    public void setPastEvents(List<Event> events) {
        setEventsToList(events, pastAdapter, pastEventsGroup);
    }

    /**
     * Caps a row at five cards. With 8 events, the first 5 are shown, hasMore is true and the
     * group is told the total is 8; with 3, all are shown and hasMore is false; with 0, the group
     * is hidden.
     */
    private void setEventsToList(List<Event> allEvents, BaseEventCardAdapter adapter, HorizontalEventsGroup groupView) {
        // The size is read before truncation, so showAll receives the full count rather than the
        // five that are displayed.
        int totalEvents = allEvents.size();
        boolean hasMore = false;

        if (allEvents.size() > 5) {
            // subList returns a view onto the first five elements of the presenter's list, not a
            // copy.
            allEvents = allEvents.subList(0, 5);
            hasMore = true;
        }

        adapter.setEvents(allEvents);
        groupView.setVisibility(allEvents.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.showAll(hasMore);
        groupView.showAll(hasMore, totalEvents);
    }

    @Override
    public void openEvent(Event event) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // Records in the global preferences that the event was opened, then starts MainActivity
        // with the app id and the event id as arguments.
        Utils.eventOpened(event.id(), globalPrefs);
        BaseAppActivity.putArgs(intent, appId, event.id());
        startActivity(intent);
    }

    @Override
    public void showAccessAlert() {
        Utils.showAlert(getBaseActivity(), getString(R.string.event_access_denied));
    }

    @Override
    public void openEventCardScreen(Event event) {
        contentSwitcher().switchContent(ContentTypes.EVENT_CARD, EventCardParams.forSimpleEvent(event));
    }

    @Override
    public void showError() {
        Snackbar.make(getView(), R.string.loading_error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setIsEmpty(boolean isEmpty) {
        // The empty layout and the events container are always set to opposite visibility.
        emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        eventsContainer.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.search)
    void searchClicked() {
        contentSwitcher().switchContent(ContentTypes.EVENTS_SEARCH, Empty.create());
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // swipe-to-refresh is disabled while the offset is not 0
        swipeRefreshLayout.setEnabled(verticalOffset == 0);
    }
}
