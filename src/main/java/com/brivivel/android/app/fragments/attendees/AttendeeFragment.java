/*
 * Shows a sortable, paged list of attendees whose content comes from an AttendeesPresenter, which
 * is attached in onStart and detached in onStop and calls back through the View methods while
 * attached. onViewCreated builds the adapter, decorations, sticky section header and listeners;
 * the load-more listener forwards to onListEndReached, and both swipe-to-refresh and the retry
 * button call refresh. Sorting is a round trip: the host's sort button reaches sortButtonClicked,
 * the presenter answers with showSortByDialog, and the picked option goes back through
 * onAttendeeSortingChanged.
 */
package com.brivivel.android.app.fragments.attendees;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.AttendeeAdapter;
import com.brivivel.android.app.adapters.SingleChoiceTextViewAdapter;
import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.brivivel.android.app.widget.listeners.LoadMoreScrollListener;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

import java.util.List;

public class AttendeeFragment extends BaseAppFragment implements AttendeesPresenter.View, AppStageInjectable {

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout              mSwipeRefreshLayout;
    @BindView(R.id.empty_container)
    View                            mEmtpyContainer;
    @BindView(R.id.recycler_view)
    RecyclerView                    mRecyclerView;
    @BindView(R.id.sticky_header_layout)
    StickyHeaderLayout mStickyHeaderLayout;
    @BindView(R.id.error_layout)
    ViewGroup errorLayout;
    @BindView(R.id.progress_wheel)
    MaterialProgressView progressLayout;

    /**
     * Neither field is assigned in this class, so both must be set before onViewCreated
     * (bookmarkController) and onStart (presenter) run.
     */
    AttendeesPresenter presenter;
    FollowBookmarkController bookmarkController;

    /**
     * Number passed to LoadMoreScrollListener together with the layout manager.
     */
    public static final int LOAD_MORE_TRESHOLD = 20;
    /**
     * Created in onViewCreated, which runs before onStart, so onStart can call
     * notifyDataSetChanged on it.
     */
    private AttendeeAdapter  mAttendeeAdapter;
    /**
     * Kept in a field so the dialog's item-click lambda can reach the dialog's adapter and dismiss
     * it.
     */
    private MaterialDialog sortByDialog;

    public static AttendeeFragment newInstance() {
        return new AttendeeFragment();
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_attendee_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
        // Rebinds the rows the adapter already holds once the presenter is attached again.
        mAttendeeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        // Detaching before super.onStop stops the presenter from calling into views after this
        // point.
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAttendeeAdapter = new AttendeeAdapter(getBaseActivity(), bookmarkController);

        // Tapping a row opens that attendee's detail content through the content switcher.
        mAttendeeAdapter.setOnItemClickListener(attendee -> contentSwitcher()
                .switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(attendee))
        );

        // The refresh spinner shows from the start and stays until setReloading(false, ...) is
        // called.
        mSwipeRefreshLayout.setRefreshing(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 90)));
        mRecyclerView.addItemDecoration(
                new TwoWayDividerDecoration(getActivity(), R.drawable.divider_guide_section_header,
                        1, R.drawable.divider_attendee_list));
        mRecyclerView.setBackgroundColor(Color.WHITE);

        mRecyclerView.setAdapter(mAttendeeAdapter);
        // One section-header view is inflated with attachToRoot false, taking its layout params
        // from the sticky container, and then added to it explicitly.
        final ViewGroup stickyContainer = (ViewGroup) mStickyHeaderLayout.findViewById(R.id.sticky_content);
        View stickyHeaderView = LayoutInflater.from(getContext())
                .inflate(R.layout.adapter_item_section_header, stickyContainer, false);
        stickyContainer.addView(stickyHeaderView);

        // This is the LinearLayoutManager set a few lines above, so the cast holds.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener(LOAD_MORE_TRESHOLD, layoutManager) {
            @Override
            public void loadMore() {
                presenter.onListEndReached();
            }
        });

        // On every scroll the sticky header layout updates itself from the list position and the
        // adapter.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mStickyHeaderLayout.doTheStickyThing(recyclerView, mAttendeeAdapter);
            }
        });

        mSwipeRefreshLayout.setProgressViewOffset(true, 0, Utils.dipToPixels(getBaseActivity(), 64));
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red
        );

        mSwipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());
    }

    @Override
    public void showAttendeeList(List<Attendee> items,
                                 AttendeeSorting sorting,
                                 boolean hideCompany,
                                 boolean hidePosition) {

        // A null or empty list hides both the list and the sticky header and shows the empty view
        // instead.
        if (items == null || items.isEmpty()) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mStickyHeaderLayout.setVisibility(View.GONE);
            mEmtpyContainer.setVisibility(View.VISIBLE);
        } else {
            // The hide flags are inverted into show flags, and the flags and sorting are applied
            // to the adapter before the new items are set.
            mAttendeeAdapter.showPosition(!hidePosition);
            mAttendeeAdapter.showCompany(!hideCompany);
            mAttendeeAdapter.setSorting(sorting);
            mAttendeeAdapter.setItems(items);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            // With RATING sorting the sticky header is hidden; any other sorting shows it.
            mStickyHeaderLayout.setVisibility(sorting == AttendeeSorting.RATING ? View.GONE : View.VISIBLE);
            mEmtpyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setReloading(boolean isReloading, boolean hasItems) {
        // The full-screen progress view appears only for a reload with nothing to show yet: (true,
        // false) shows it, while (true, true) hides it and leaves only the swipe spinner.
        progressLayout.setVisibility(isReloading & !hasItems ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(isReloading);
    }

    @Override
    public void setLoadingMore(boolean isLoadingMore) {

    }

    @OnClick(R.id.retry)
    void onRetry() {
        presenter.refresh();
    }

    /**
     * Public so the host fragment's toolbar sort button can forward its clicks here.
     */
    public void sortButtonClicked() {
        presenter.sortByClicked();
    }

    @Override
    public void showSortByDialog(List<AttendeeSorting> sortings, AttendeeSorting choice) {
        // The current choice is preselected; if the list does not contain it, indexOf gives -1 and
        // the first option is preselected.
        int index = sortings.indexOf(choice);
        if (index == -1) {
            index = 0;
        }

        // Each label comes from the sorting's stringResId. The field is assigned after show()
        // returns, which is before any item can be clicked.
        sortByDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.sort_by)
                .items(R.array.attendee_sort_by_array)
                .adapter(new SingleChoiceTextViewAdapter<>(
                        sortings,
                        position -> {
                            // The click callback reads the chosen sorting from the adapter passed
                            // in here, through the dialog's RecyclerView, reports it to the
                            // presenter and closes the dialog.
                            AttendeeSorting selection = ((SingleChoiceTextViewAdapter<AttendeeSorting>) sortByDialog.getRecyclerView().getAdapter())
                                    .getItem(position);
                            presenter.onAttendeeSortingChanged(selection);
                            sortByDialog.dismiss();
                        },
                        sortingItem -> getString(sortingItem.stringResId),
                        index
                ), null)
                .show();
    }

    @OnClick(R.id.sign_up_button)
    public void onSignUpClick() {
        presenter.onSignupClicked();
    }

    @Override
    public void handleLoginAction(FlowUtils.LoginAction action) {
        // The presenter's login action is turned into content and shown by the hosting activity.
        getBaseActivity().switchContent(FlowUtils.resolveLoginAction(action));
    }

    @Override
    public void showError(boolean isAction) {
        // isAction true shows the error layout, false hides it.
        errorLayout.setVisibility(isAction ? View.VISIBLE : View.GONE);
    }
}
