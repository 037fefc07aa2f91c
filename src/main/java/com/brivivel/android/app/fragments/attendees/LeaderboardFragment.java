/*
 * Shows ranked attendees in a pull-to-refresh list and acts as a passive view for
 * LeaderboardPresenter. The presenter is attached in onStart and detached in onStop; while
 * attached, it pushes items, loading, error and footer state into the view through the View
 * interface methods. User actions (item taps, pull-to-refresh, retry, info) are forwarded back to
 * the presenter unchanged. The presenter and bookmark controller come from the stage component
 * through injectMembers.
 */
package com.brivivel.android.app.fragments.attendees;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.LeaderboardAttendeeAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.attendees.LeaderboardPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.RatingDialog;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;

import java.util.List;

public class LeaderboardFragment extends BaseAppFragment implements LeaderboardPresenter.View, AppStageInjectable {
    /**
     * Filled by appStageComponent.inject rather than in this class; bookmarkController must be set
     * before onViewCreated, because the adapter is built with it there.
     */
    LeaderboardPresenter presenter;
    FollowBookmarkController bookmarkController;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.error_layout)
    ViewGroup errorLayout;
    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;

    private LeaderboardAttendeeAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is made for each created view, so items pushed before the view exists are
        // not kept here.
        adapter = new LeaderboardAttendeeAdapter(getBaseActivity(), bookmarkController);
        recyclerView.setAdapter(adapter);
        // Adds 90 dp, converted to pixels for the device, of empty space below the last row.
        recyclerView.addItemDecoration(new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 90)));
        recyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(), R.drawable.divider_guide_section_header,
                1, R.drawable.divider_attendee_list));
        // Taps and pull-to-refresh call straight into the presenter; the spinner is stopped only
        // when the presenter later calls setLoading(false, ...).
        adapter.setOnItemClickListener(attendee -> presenter.onItemClicked(attendee));
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.reloadLeaderboard());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_leaderboard_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching in onStart and detaching before super.onStop limits presenter callbacks to the
        // time the fragment is started.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public void setItems(List<LeaderboardAttendee> items) {
        // swap hands the whole list to the adapter in place of the previous one.
        adapter.swap(items);
    }

    @Override
    public void setLoading(boolean loading, boolean hasData) {
        // The full-screen progress shows only for a first load: loading=true, hasData=false gives
        // PROGRESS, while loading=true, hasData=true keeps CONTENT and shows just the swipe
        // spinner. The non-short-circuit & gives the same result as && for these booleans.
        progressLayout.switchState(loading & !hasData ? ProgressLayout.State.PROGRESS : ProgressLayout.State.CONTENT);
        swipeRefreshLayout.setRefreshing(loading);
    }

    @Override
    public void openAttendeeDetails(String id) {
        // Opens attendee details through the content switcher, keyed only by the attendee id.
        contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(id));
    }

    @Override
    public void showRatingDialog(HubSettings.LeaderboardWeights weights) {
        new RatingDialog(getActivity(), weights).show();
    }

    @Override
    public void setExplanationFooterVisible(boolean visible) {
        adapter.setShowFooter(visible);
    }

    @Override
    public void setError(boolean errorVisible) {
        // GONE rather than INVISIBLE, so a hidden error layout takes no space.
        errorLayout.setVisibility(errorVisible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.retry)
    void onRetry() {
        // Retry reuses the same reload path as pull-to-refresh.
        presenter.reloadLeaderboard();
    }

    /**
     * Has no binding annotation here, so it runs only when other code calls it.
     */
    public void onInfoClicked() {
        presenter.onHowToGetPointsClicked();
    }

}
