/*
 * Shows a schedule feature as swipeable day pages, each page a DayFragment built from the feature
 * id and one day id. onCreate builds a shared, replaying stream of the ScheduleFeature from
 * app-config updates and keeps it alive until destroy. Each view instance subscribes to that
 * stream to feed the day list into the pager adapter, toggle the empty view and choose which page
 * to open. The selected page and the day of year it was chosen on are stored in SharedPreferences,
 * so reopening on the same day returns to that page. The toolbar's search and filter items follow
 * the same stream, and the filter screen reports back through onActivityResult.
 */
package com.brivivel.android.app.fragments.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFiltersFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFiltersHelper;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.params.DayScheduleParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.SchedulePagerTabStripView;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.yheriatovych.reductor.Cursor;
import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

import rx.Observable;

public class SchedulePagerFragment extends BaseAppFragment implements AppStageInjectable,
        SchedulePagerTabStripView.DateTitleAdapter {

    /**
     * Bundle key for the current pager position; it is written in onSaveInstanceState and read in
     * the subscription made in onViewCreated.
     */
    public static final String SELECTED_PAGE = "selected_page";
    /**
     * Ties the filter screen started from the toolbar menu to its result in onActivityResult.
     */
    private static final int FILTER_REQUEST_CODE = 27;

    @BindView(R.id.tabs) SchedulePagerTabStripView mTabs;
    @BindView(R.id.no_content) View mNoContentView;
    @BindView(R.id.pager) ViewPager mViewPager;
    @BindView(R.id.fab) FloatingActionButton mFab;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    SharedPreferences sharedPreferences;

    AppConfigsProvider appConfigsProvider;

    NotificationsPresenter notificationsPresenter;

    Cursor<AppearanceSettings.Colors> appearanceColors;

    /**
     * Filled by SchedulePagerFragmentBuilder.injectArguments; onCreate reads it for the adapter,
     * the preference keys and the feature lookup, so it must be set before onCreate runs.
     */
    String featureId;
    String title;

    private Drawable navigationIcon;
    private DayPagerAdapter mAdapter;

    /**
     * Both preference keys end with featureId, so each schedule feature remembers its own last day
     * and page.
     */
    private String lastDayOfVisitKey;
    private String lastVisitedDayKey;
    /**
     * Day of year (1 to 366), taken once in onCreate from the device clock. A fragment kept alive
     * past midnight keeps the old value, and the same day of year in a later year compares as
     * equal.
     */
    private int todayDatOfYear;

    /**
     * Built in onCreate and subscribed to both in onViewCreated and in setupToolbar.
     */
    private Observable<ScheduleFeature> scheduleFeatureObservable;

    /**
     * Keeps its own copy of the day list; FragmentStatePagerAdapter saves and destroys page
     * fragments that leave the offscreen window instead of holding them all.
     */
    private static class DayPagerAdapter extends FragmentStatePagerAdapter {

        private String featureId;
        private List<Day> days;

        private DayPagerAdapter(FragmentManager fm, String featureId, List<Day> days) {
            super(fm);
            this.featureId = featureId;
            this.days = new ArrayList<>(days);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets params carrying the feature id and the id of the day at that position
            // in the current list.
            return ContentSwitcherCompat.asFragment(
                    DayScheduleParams.create(featureId, days.get(position).id),
                    DayFragment.class);
        }

        @Override
        public int getCount() {
            return days.size();
        }

        /**
         * The list is copied so that changes to the caller's list cannot alter the count without a
         * notify; notifyDataSetChanged also fires the observer registered in onCreate.
         */
        public void setDays(List<Day> days) {
            this.days = new ArrayList<>(days);
            notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.schedule_pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter starts empty; real days arrive through setDays once the schedule stream
        // emits.
        mAdapter = new DayPagerAdapter(getChildFragmentManager(), featureId, Collections.<Day>emptyList());

        // Switches between pager plus tabs and the no-content view whenever the day list changes.
        // It reads bound views, and setDays is called only from the subscription made in
        // onViewCreated, after binding.
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (mAdapter.getCount() > 0) {
                    mViewPager.setVisibility(View.VISIBLE);
                    mTabs.setVisibility(View.VISIBLE);
                    mNoContentView.setVisibility(View.GONE);
                } else {
                    mViewPager.setVisibility(View.GONE);
                    mTabs.setVisibility(View.GONE);
                    mNoContentView.setVisibility(View.VISIBLE);
                }
            }
        });

        lastDayOfVisitKey = "LAST_DAY_I_LOOKED_AT_"  + featureId;
        lastVisitedDayKey = "LAST_VISITED_DAT_AT_" + featureId;
        todayDatOfYear = LocalDate.now().getDayOfYear();

        // Maps each config update to this feature's object. ReplayingShare shares one upstream
        // subscription and hands the latest value to each new subscriber, so a recreated view gets
        // the current feature at once.
        scheduleFeatureObservable = appConfigsProvider.appStageConfigUpdates()
                .map(state -> (ScheduleFeature) state.data.getFeatureById(featureId))
                .compose(com.jakewharton.rx.transformer.ReplayingShare.instance());


        // This no-op subscription holds the upstream connection and its cached value from onCreate
        // until onDestroy, across view teardown and recreation.
        addOnDestroySubscription(scheduleFeatureObservable.subscribe(RxUtils.nop()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Utils.setFabColor(mFab, getResources().getColor(R.color.dark_blue_sky));

        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.normal_margin));

        // Keeps up to three pages alive on each side of the current one.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);



        // Colors are read once from the cursor's current state, so later appearance changes do not
        // restyle this view.
        AppearanceSettings.Colors colors = appearanceColors.getState();

        setupToolbar(colors);

        mTabs.setBackgroundColor(colors.background());
        mTabs.setForegroundColor(colors.foreground());
        mTabs.setDateTitleAdapter(this);
        mTabs.setViewPager(mViewPager);

        // Every page selection, including setCurrentItem calls below that change the page, stores
        // today's day of year together with the position, so the position is reused only on that
        // same day.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                timber.log.Timber.d("saving");
                sharedPreferences.edit()
                        .putInt(lastDayOfVisitKey, todayDatOfYear)
                        .putInt(lastVisitedDayKey, position)
                        .apply();

            }
        });

        // distinctUntilChanged drops a feature equal to the previous one, so unchanged config
        // updates do not reset the pages; each distinct emission reruns this whole block,
        // including the page choice.
        addOnDestroyViewSubscription(scheduleFeatureObservable.distinctUntilChanged()
                .subscribe(scheduleFeature -> {
                    List<Day> days = scheduleFeature.days;

                    mAdapter.setDays(days);

                    // The my-schedule button is hidden when isNonSocial() is true or the feature
                    // is personalized, and shown otherwise.
                    if (isNonSocial() || scheduleFeature.isPersonalized())
                        mFab.hide(false);
                    else
                        mFab.show(false);

                    // now what we need to do is to visit previously opened day. If day is today.
                    final ZoneId today = Utils.errorSafeResult(() -> ZoneId.of(scheduleFeature.settings.timeZone), ZoneId.of("UTC"));
                    // By the code, today holds the schedule's zone, falling back to UTC when its
                    // id cannot be parsed, while defaultTimezone is the device's zone.
                    final ZoneId defaultTimezone = ZoneId.systemDefault();

                    LocalDateTime now = LocalDateTime.now();
                    // Here curerentOffset is the schedule zone's offset and scheduleOffset is the
                    // device's, both at the current local time. When they differ, the subtitle
                    // names the schedule zone and its offset, leaving the offset blank when it is
                    // zero; a schedule in a +02:00 zone viewed on a +00:00 device shows that zone
                    // id with "+02:00".
                    ZoneOffset curerentOffset = now.atZone(today).getOffset();
                    ZoneOffset scheduleOffset = now.atZone(defaultTimezone).getOffset();
                    if(!curerentOffset.equals(scheduleOffset)) {
                        String subTitle = getString(R.string.timzeone_s, today.getId(), curerentOffset.getTotalSeconds() == 0 ? "" : curerentOffset.getId());
                        mToolbar.setSubtitle(subTitle);
                    }

                    // The page is chosen from preferences or dates only when there is no saved
                    // state; a recreated view restores the saved page instead.
                    if (savedInstanceState == null) {

                        final int lastDayLookedAt = sharedPreferences.getInt(lastDayOfVisitKey, -1);

                        // A missing stored value reads as -1 and never equals a day of year, so
                        // first use falls through to the date-based choice.
                        if (lastDayLookedAt == todayDatOfYear) {
                            // obtain last visited day
                            timber.log.Timber.d("today is the same day, loading last opened schedule day");
                            final int lastDay = sharedPreferences.getInt(lastVisitedDayKey, -1);
                            timber.log.Timber.d("last visited day is %d", lastDay);
                            // The stored position is used only if it still fits the current day
                            // list.
                            if (lastDay != -1 && lastDay < mAdapter.getCount()) {
                                mViewPager.setCurrentItem(lastDay, false);
                            }

                        } else {
                            LocalDate todayLdt = LocalDate.now(today);

                            // A nearest upcoming day is searched only when today is strictly
                            // before the last day's date. Otherwise, including when today equals
                            // the last day, the last page is chosen, or 0 when there are no days.
                            if (days.size() > 0 && todayLdt.isBefore(days.get(days.size() - 1).date)) {
                                // pick the closest day that is not before today
                                LocalDate sample;
                                int smallestDifference = Integer.MAX_VALUE;
                                int smallestIndex = 0;

                                // Keeps the lowest index with the smallest distance among days on
                                // or after today. With days 1, 2 and 3 March and today 2 March, 1
                                // March is skipped as earlier, and 2 March has distance 0, so
                                // index 1 wins.
                                for (int i = 0; i < days.size(); i++) {
                                    sample = days.get(i).date;
                                    int difference = (int) Math.abs(sample.toEpochDay() - todayLdt.toEpochDay());

                                    if (difference < smallestDifference && sample.compareTo(todayLdt) >= 0) {
                                        smallestDifference = difference;
                                        smallestIndex = i;
                                    }
                                }

                                mViewPager.setCurrentItem(smallestIndex);
                            } else {
                                mViewPager.setCurrentItem(days.size() > 0 ? (days.size() - 1) : 0);
                            }
                        }
                    } else {
                        // getInt returns 0 when the key is absent, and the position is applied
                        // only if it is below the current count.
                        int page = savedInstanceState.getInt(SELECTED_PAGE);
                        if (page < mAdapter.getCount())
                            mViewPager.setCurrentItem(page, false);
                    }

                }));
    }

    @Override
    public void onStart() {
        super.onStart();

        // The notifications view is attached only outside GuideActivity, where setupToolbar made
        // navigationIcon the drawer icon; the callback casts it to NotificationDrawableWrapper to
        // show the count.
        if(!(getBaseActivity() instanceof GuideActivity))
            notificationsPresenter.attachView(new NotificationsPresenter.SimpleView() {
                @Override
                public void hasNewNotificationsOrMessages(int amount) {
                    ((NotificationDrawableWrapper) navigationIcon).setNotificationsAmount(amount);
                }
            });
    }

    @Override
    public void onStop() {
        notificationsPresenter.detachView();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        int currentPage = mViewPager.getCurrentItem();
        // Read back in onViewCreated when the view is recreated.
        outState.putInt(SELECTED_PAGE, currentPage);
    }

    @Override
    public LocalDate getPageDate(int position) {
        // Serves tab dates from the adapter's own copy of the days, so titles match the pages
        // shown; the position must be below getCount().
        return mAdapter.days.get(position).date;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @OnClick(R.id.fab)
    void onMyScheduleFabClick() {
        // Hands the favorites and notes pager for this feature to the activity's switchContent.
        getBaseActivity().switchContent(FavoritesNotesPagerFragment.newInstance(
                getBaseActivity(), featureId));
    }

    private void setupToolbar(final AppearanceSettings.Colors colors) {
        mToolbar.setBackgroundColor(colors.background());
        mToolbar.setTitle(getTitle(getActivity()));
        mToolbar.setTitleTextColor(colors.text());
        mToolbar.setSubtitleTextColor(colors.text());


        // Inside GuideActivity the icon is a back arrow that closes this fragment. Elsewhere it is
        // the drawer icon, which opens the left menu and requires the host to be a
        // BaseNavigationDrawerActivity.
        if (getBaseActivity() instanceof GuideActivity) {
            navigationIcon = Utils.tintedDrawable(getActivity(), R.drawable.ic_arrow_back,
                    colors.foreground());
            mToolbar.setNavigationOnClickListener(v -> closeFragment());
        } else {
            navigationIcon = Utils.getNavigationDrawerIcon(getActivity());
            android.support.v4.graphics.drawable.DrawableCompat.setTint(navigationIcon, colors.foreground());

            mToolbar.setNavigationOnClickListener(v ->
                    ((BaseNavigationDrawerActivity) getBaseActivity()).openLeftMenu());
        }

        mToolbar.setNavigationIcon(navigationIcon);

        mToolbar.inflateMenu(R.menu.menu_search_filter);

        MenuItem menuSearchItem = mToolbar.getMenu().findItem(R.id.menu_search);

        MenuItem menuFilterItem = mToolbar.getMenu().findItem(R.id.menu_filter_item);

        // Pairs each emitted ScheduleFeature with one flat list of every session from all its
        // days, built by toList, so the menu items are updated from both together.
        addOnDestroyViewSubscription(Observable.zip(
                scheduleFeatureObservable,
                scheduleFeatureObservable.flatMap(
                        scheduleFeature -> Observable.from(scheduleFeature.days)
                                .flatMapIterable(day -> day.sessions)
                                .toList()
                ),
                Pair::create)
                .subscribe(pair -> {
                    ScheduleFeature scheduleFeature = pair.first;

                    List sessions = pair.second;

                    // Search is shown only when there is at least one session; filter is shown
                    // only when the helper finds filter data for these sessions.
                    boolean hasSessionItems = sessions.size() > 0;

                    boolean hasFilterData = ScheduleFiltersHelper.hasFilters(sessions,
                            scheduleFeature, getActivity());

                    // setup search item
                    menuSearchItem.setVisible(hasSessionItems);
                    // The listeners are replaced on every emission, so they capture the latest
                    // feature and session list.
                    menuSearchItem.setOnMenuItemClickListener(item -> {
                        getBaseActivity().switchContent(ScheduleFilteredListFragment.create(featureId));
                        return true;
                    });

                    menuFilterItem.setVisible(hasFilterData);
                    menuFilterItem.setOnMenuItemClickListener(menuItem -> {
                        ScheduleFiltersFragment fragment = ScheduleFilteredListFragment
                                .createFiltersFragment(sessions, scheduleFeature, getActivity());

                        // Filters are edited in a modal activity, and its result returns to
                        // onActivityResult under FILTER_REQUEST_CODE.
                        startActivityForResult(ModalActivity.intent(getBaseActivity(), fragment), FILTER_REQUEST_CODE);
                        return true;
                    });
                }));

        // The menu icons are tinted once, right after inflation.
        MenuTint.colorIcons(mToolbar, colors.foreground());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a confirmed filter result, the "filter" extra is read from data and a filtered list
        // for this feature is opened; every result still reaches super.
        if (requestCode == FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ScheduleFiltersFragment.ScheduleFilterData filterData = data.getParcelableExtra("filter");
            getBaseActivity().switchContent(ScheduleFilteredListFragment.create(featureId, filterData));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getTitle(Context context) {
        // The title comes from the "title" argument, read through nullSafe, not from the title
        // field.
        return Utils.nullSafe(() -> getArguments().getString("title"));
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }
}
