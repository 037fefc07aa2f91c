/*
 * Shows a modal list of notifications grouped by container, with pull-to-refresh, an empty-state
 * text and a section header that sticks to the top while scrolling. The presenter is attached in
 * onStart and detached in onStop, and its auto-sync runs only between onResume and onPause. The
 * presenter pushes data back through the View callbacks: onNotificationsReceived fills the adapter
 * and switches between the sticky header and the empty text. Tapping an item opens its story
 * through an intent factory built from the context and appId. Tapping a section's clear control
 * sends that section to the presenter. The refresh spinner is stopped by either onRefreshed or
 * onNotificationsUpdateError.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.NotificationsListAdapter;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.AbstractStory;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.mvp.notifications.NotificationContainer;
import com.brivivel.android.app.mvp.notifications.NotificationIntentFactory;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenter;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;

import java.util.List;
import java.util.Map;

public class NotificationsFragment extends BaseAppFragment implements SwipeRefreshLayout.OnRefreshListener,
        NotificationsListPresenter.View, AppStageInjectable {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sticky_header_layout)
    StickyHeaderLayout stickyHeaderLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_text)
    View emptyView;

    @BindDimen(R.dimen.margin_extra_large)
    int refreshViewOffset;

    /**
     * Must already be set when onViewCreated runs, because that is where the intent factory reads
     * it.
     */
    @AppId String appId;

    /**
     * Not assigned in this class, so it must be set before onStart calls attachView.
     */
    NotificationsListPresenter presenter;

    private NotificationIntentFactory intentFactory;
    private NotificationsListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment rather than per view, so the same adapter and its items are
        // reattached when the view is rebuilt.
        adapter = new NotificationsListAdapter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_notifications;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.intentFactory = new NotificationIntentFactory(getContext(), appId);
        toolbar.setNavigationOnClickListener(v -> closeFragment());
        toolbar.setTitle(R.string.notifications);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue);
        // The spinner is scaled and travels from the top edge down to refreshViewOffset pixels,
        // which is read from margin_extra_large.
        swipeRefreshLayout.setProgressViewOffset(true, 0, refreshViewOffset);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Uses the section-header divider for headers, no inset, and the list divider between
        // ordinary rows.
        recyclerView.addItemDecoration(new TwoWayDividerDecoration(
                getActivity(),
                R.drawable.divider_guide_section_header,
                0,
                R.drawable.divider_guide_list
        ));
        recyclerView.setAdapter(adapter);

        // Kept hidden until the first data arrives; onNotificationsReceived then makes it visible
        // or invisible.
        stickyHeaderLayout.setVisibility(View.GONE);
        ViewGroup vg = (ViewGroup) stickyHeaderLayout.findViewById(R.id.sticky_content);
        // Inflated with attachToRoot false so that it gets vg's layout params, then added to the
        // sticky container explicitly.
        vg.addView(LayoutInflater.from(getContext()).inflate(R.layout.event_notification_header, vg, false));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The header position and content are recomputed on every scroll step, from the
                // current scroll state and the adapter's sections.
                stickyHeaderLayout.doTheStickyThing(recyclerView, adapter);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.startAutoSync();

        // Both listeners are set again on every resume, replacing the earlier ones. The cast
        // assumes that every clickable item is an AbstractStory.
        adapter.setOnItemClickListener(item -> openStory((AbstractStory) item));
        adapter.setOnSectionClearListener(section -> presenter.clearNotifications(section));
    }

    private void openStory(AbstractStory story) {
        startActivity(intentFactory.createStoryIntent(story));
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopAutoSync();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    /**
     * The fragment draws its own toolbar with a close icon, so it opens modally and hides the
     * system toolbar.
     */
    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        // The close icon is tinted with the foreground colour so that it matches the themed title
        // and background.
        toolbar.setNavigationIcon(Utils.tintedDrawable(getContext(), R.drawable.ic_close, colors.foreground()));
        toolbar.setTitleTextColor(colors.text());
        toolbar.setBackgroundColor(colors.background());
    }

    @Override
    public void onNotificationsReceived(Map<NotificationContainer, List<Notification>> items, String todayGroup) {
        adapter.setItems(items, todayGroup);
        // For an empty map the header becomes INVISIBLE, which keeps its space, and the empty text
        // is shown; for a non-empty map the reverse happens.
        stickyHeaderLayout.setVisibility(items.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        // Refreshes the sticky header for the new items straight away, instead of waiting for the
        // next scroll.
        stickyHeaderLayout.doTheStickyThing(recyclerView, adapter);
    }

    @Override
    public void onRefreshed() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onNotificationsUpdateError(Throwable e) {
        swipeRefreshLayout.setRefreshing(false);
        // On failure the header is removed from layout with GONE, and the empty text keeps
        // whatever state it had.
        stickyHeaderLayout.setVisibility(View.GONE);
    }

}
