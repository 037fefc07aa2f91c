/*
 * Hosts the attendees screen with its own toolbar and switches the single child in
 * attendee_content between the people list and the leaderboard. AttendeeHostPresenter drives the
 * switching: a title click asks it for the chooser, it fills the sliding panel through
 * showPeopleOrLeaderboardDialog, and a header click sends the choice back. The presenter then
 * calls showPeople or showLeaderboard. Each replaces the child only when its type changes and
 * rewires the toolbar sort and info buttons to the new child. A NotificationsPresenter feeds an
 * unread total to the badge on the navigation icon, and both presenters are attached in onStart
 * and detached in onStop.
 */
package com.brivivel.android.app.fragments.attendees;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.github.clans.fab.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class AttendeesHostFragment extends BaseAppFragment implements AttendeeHostPresenter.View, AppStageInjectable {

    @BindView(R.id.toolbar)
    Toolbar            toolbar;
    @BindView(R.id.leaderboard_info)
    ImageView leaderboardInfo;
    @BindView(R.id.sort_by)
    ImageView sortByView;
    @BindView(R.id.search)
    ImageView searchView;
    @BindView(R.id.attendee_content)
    FrameLayout frameLayout;
    @BindView(R.id.fab_menu)
    FloatingActionButton mFab;
    @BindView(R.id.sliding_up_panel_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.people)
    CheckedTextView     peopleView;
    @BindView(R.id.leaderboard)
    CheckedTextView     leaderboardView;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.title_arrow)
    ImageView titleArrow;
    @BindView(R.id.title_layout)
    ViewGroup titleLayout;

    /**
     * None of these is assigned in this class; the presenters are used from onStart and the
     * provider from the search click.
     */
    AttendeeHostPresenter hostPresenter;
    NotificationsPresenter notificationsPresenter;
    AttendeesProvider attendeesProvider;

    /**
     * Created in onViewCreated; the notification callback and setAppColors both update this icon.
     */
    private NotificationDrawableWrapper navigationIcon;

    @Override
    public void onStart() {
        super.onStart();
        hostPresenter.attachView(this);

        // The anonymous view only forwards the unread total to the navigation icon's badge.
        notificationsPresenter.attachView(new NotificationsPresenter.SimpleView() {

            @Override
            public void hasNewNotificationsOrMessages(int total) {
                navigationIcon.setNotificationsAmount(total);
            }
        });
    }

    @Override
    public void onStop() {
        hostPresenter.detachView();
        notificationsPresenter.detachView();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.setFabColor(mFab, getResources().getColor(R.color.dark_blue_sky));
        navigationIcon = Utils.getNavigationDrawerIcon(getActivity());
        toolbar.setNavigationIcon(navigationIcon);
        // The cast requires the hosting activity to be a BaseNavigationDrawerActivity.
        toolbar.setNavigationOnClickListener(v -> ((BaseNavigationDrawerActivity)getBaseActivity()).openLeftMenu());
        setupTitleClickListener();
    }

    /**
     * A title tap collapses the panel if it is expanded and otherwise asks the presenter.
     * setLeaderboardSwitchEnabled calls this again to restore the listener after clearing it.
     */
    private void setupTitleClickListener() {
        titleLayout.setOnClickListener(v -> {
            if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                hostPresenter.onTitleClicked();
            }
        });
    }

    @OnClick(R.id.fab)
    void onFavoritesClick() {
        getBaseActivity().switchContent(
                FavoritesNotesPagerFragment.newInstance(getBaseActivity(), "attendee"));
    }

    @OnClick(R.id.search)
    void onSearchClick() {
        // The search screen opens with the filters the provider has available at the time of the
        // click.
        AttendeeAvailableFilters filters = attendeesProvider.availableFilters();
        contentSwitcher().switchContent(ContentTypes.ATTENDEE_FILTERED_LIST, AttendeeFilteredListParams.simple(filters));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_attendees_host;
    }

    @Override
    public boolean hideSystemToolbar() {
        // Returns true, since the layout supplies its own toolbar, which this fragment tints and
        // fills.
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public String getDefaultScreenName() {
        return getString(R.string.people);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void showLeaderboard() {
        // This is a no-op if a LeaderboardFragment is already the child, so a repeated call does
        // not recreate it.
        if (!isFragmentVisible(LeaderboardFragment.class)) {
            LeaderboardFragment fragment = new LeaderboardFragment();
            // The info button is bound to this new fragment, and the sort button's listener is
            // cleared so it no longer points to the replaced AttendeeFragment.
            leaderboardInfo.setOnClickListener(v -> fragment.onInfoClicked());
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.attendee_content, fragment)
                    .commit();
            leaderboardInfo.setVisibility(View.VISIBLE);
            sortByView.setVisibility(View.GONE);
            sortByView.setOnClickListener(null);
        }
    }

    private boolean isFragmentVisible(Class<? extends Fragment> fragmentClass) {
        // findFragmentById returns null for an empty container, and isInstance(null) is false, so
        // the first show call always adds a child.
        return fragmentClass.isInstance(getChildFragmentManager().findFragmentById(R.id.attendee_content));
    }

    @Override
    public void showPeople() {
        if (!isFragmentVisible(AttendeeFragment.class)) {
            AttendeeFragment fragment = new AttendeeFragment();
            // The sort button forwards clicks to the new AttendeeFragment, and the info button's
            // leaderboard listener is cleared below.
            sortByView.setOnClickListener(v -> fragment.sortButtonClicked());
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.attendee_content, fragment)
                    .commit();
            leaderboardInfo.setVisibility(View.GONE);
            sortByView.setVisibility(View.VISIBLE);
            leaderboardInfo.setOnClickListener(null);
        }
    }

    @Override
    public String getLeaderboardTitle() {
        return getString(R.string.leaderboard);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        // Foreground colour tints the navigation icon and the action icons, text colour goes to
        // the title and its arrow, and the background colour fills the toolbar.
        final int foregroundColor = colors.foreground();
        navigationIcon.setTint(foregroundColor);
        toolbar.setBackgroundColor(colors.background());
        titleView.setTextColor(colors.text());
        leaderboardInfo.setImageDrawable(Utils.tintedDrawable(leaderboardInfo.getDrawable(), foregroundColor));
        searchView.setImageDrawable(Utils.tintedDrawable(searchView.getDrawable(), foregroundColor));
        sortByView.setImageDrawable(Utils.tintedDrawable(sortByView.getDrawable(), foregroundColor));
        titleArrow.setImageDrawable(Utils.tintedDrawable(titleArrow.getDrawable(), colors.text()));
    }

    @Override
    public void showPeopleOrLeaderboardDialog(String peopleTitle, String leaderboardTitle, int choice) {
        peopleView.setText(peopleTitle);
        leaderboardView.setText(leaderboardTitle);
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // A choice of 0 checks people and 1 checks leaderboard. Any other value, for example 2,
        // makes both variables leaderboardView; the later setChecked(false) wins, so neither item
        // ends up checked.
        Checkable checked = choice == 0 ? peopleView : leaderboardView;
        Checkable unchecked = choice == 1 ? peopleView : leaderboardView;
        checked.setChecked(true);
        unchecked.setChecked(false);
    }

    @Override
    public void setLeaderboardSwitchEnabled(boolean enabled) {
        // When disabled, the arrow is hidden and title taps do nothing; when enabled, the
        // collapse-or-ask listener is reinstalled.
        titleArrow.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) {
            setupTitleClickListener();
        } else {
            titleLayout.setOnClickListener(null);
        }
    }

    @OnClick(R.id.sliding_space)
    void onSpaceClicked() {
        // Tapping the space outside the panel only collapses it and changes no selection.
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @OnClick(R.id.people_header)
    void onPeopleClicked() {
        // The switch is reported to the presenter first, then the panel is collapsed.
        hostPresenter.swithToPeople();
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @OnClick(R.id.leaderboard_header)
    void onLeaderboardClicked() {
        hostPresenter.switchToLeaderboard();
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
