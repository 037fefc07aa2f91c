/*
 * Shows a two-page pager of favorites and notes under a toolbar, with a slide-up selector. The
 * selector lists one group per feature that has bookmarks, plus an overall total and a group for
 * notes whose targets match no feature. onViewCreated subscribes to briefcase updates:
 * getBookmarkBriefcaseUpdates filters them to the event, and buildFeatureBriefcaseGroups turns
 * them into a sorted, counted list for the selector adapter. Picking a group, by tap or after each
 * list update, sets the title and pushes the group into a BehaviorSubject that the pages read
 * through getFeatureBriefcaseGroup. onStart styles the tab views and binds each page's count
 * stream to its tab badge until onStop.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseAdapter;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.CountableContainer;
import com.brivivel.android.app.fragments.note.NotesFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.guide.list.CompaniesFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.guide.list.StaffFeature;
import com.brivivel.android.app.model.features.guide.page.NewsFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.yheriatovych.reductor.Cursor;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

public class FavoritesNotesPagerFragment
        extends BaseAppFragment
        implements FavoritesHost {

    /**
     * Together with appId, picks the app stage component in onAttach, and is handed to both pages
     * through the pager adapter.
     */
    String eventId;

    String appId;

    /**
     * Optional group to preselect; applied only when the view is created without saved state and
     * the value is non-empty.
     */
    String featureId;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    @BindView(R.id.pager)
    ViewPager mViewPager;

    @BindView(R.id.feature_name)
    TextView mFeatureName;

    @BindView(R.id.feature_selector_icon)
    ImageView mSelectorIcon;

    @BindView(R.id.feature_selector)
    View mFeatureSelector;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mSlidingUpPanelLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Event id that each briefcase's event id is compared against in getBookmarkBriefcaseUpdates;
     * a separate field from eventId.
     */
    @BriefcaseEventId
    String briefcaseEventId;

    /**
     * The lifecycle methods read this field and the helper, providers and cursor below, but this
     * class never assigns them, so they must hold values before onCreate runs.
     */
    Context context;

    BriefcaseHelper briefcaseHelper;

    AppConfigsProvider appConfigsProvider;

    AppSettingsProvider appSettingsProvider;

    /**
     * Supplies toolbar, tab and badge colors through getState, so a color change shows only the
     * next time onViewCreated or onStart runs.
     */
    Cursor<AppearanceSettings.Colors> appColorsCursor;

    /**
     * Arrow rotations loaded in onCreate; only onSpaceClicked plays one.
     */
    private Animation mRotateUp;
    private Animation mRotateDown;

    /**
     * Both adapters are built once in onCreate and outlive the views; onViewCreated reattaches
     * them to each new view.
     */
    private FeatureBriefcaseAdapter mFeatureBriefcaseAdapter;
    private FavoritesNotesPagerAdapter adapter;

    /**
     * A BehaviorSubject replays the latest group to each new subscriber, so a page that subscribes
     * after the first list arrives still gets the current selection.
     */
    private rx.subjects.BehaviorSubject<FeatureBriefcaseGroup> mBriefcaseGroupSubject = rx.subjects.BehaviorSubject.create();

    /**
     * Sort order by class: a group's position in this list is its sort key, so the attendee
     * pseudo-feature ranks first and news last among the listed classes.
     */
    private static final List<Class<? extends Feature>> featureOrder = Arrays.asList(
                    FakeAttendeeFeature.class,
                    ScheduleFeature.class,
                    SpeakersFeature.class,
                    SponsorsFeature.class,
                    StaffFeature.class,
                    CompaniesFeature.class,
                    ExhibitorsFeature.class,
                    AboutFeature.class,
                    MapFeature.class,
                    NewsFeature.class
            );

    /**
     * Sort key for toSortedList. A listed class yields its index, e.g. ScheduleFeature gives 1 and
     * SpeakersFeature 2. An unlisted class yields MAX_VALUE, placing it past every listed index,
     * unless the group's featureId is "all", which keeps -1, below every listed index.
     */
    private static final Func2<FeatureBriefcaseGroup, FeatureBriefcaseGroup, Integer> compareFunction = Utils.compareFuncBy(fbg -> {
        int priority = featureOrder.indexOf(fbg.featureClazz);
        if (priority == -1 && !"all".equals(fbg.featureId)) {
            priority = Integer.MAX_VALUE;
        }
        return priority;
    });

    /**
     * Holds the tab badge subscriptions; it is recreated in each onStart and released in onStop,
     * so badges update only while the fragment is started.
     */
    private CompositeSubscription tabCountsSubscription;

    /**
     * Takes both ids from the activity and adds featureId as the group to preselect on first
     * creation.
     */
    public static FavoritesNotesPagerFragment newInstance(BaseAppActivity activity, String featureId) {
        return new FavoritesNotesPagerFragmentBuilder(activity.appId, activity.eventId)
                .featureId(featureId)
                .build();
    }

    /**
     * Without a featureId, the selector starts on whatever group the adapter reports as selected.
     */
    public static FavoritesNotesPagerFragment newInstance(String appId, String eventId) {
        return new FavoritesNotesPagerFragmentBuilder(appId, eventId)
                .build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_favorites_notes_pager;
    }

    @Override
    public Observable<FeatureBriefcaseGroup> getFeatureBriefcaseGroup() {
        return mBriefcaseGroupSubject.asObservable();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Picks the component by appId and eventId, so both must already hold values when onAttach
        // runs.
        BrivivelApplication.getApp(context).getOrCreateAppStageComponent(appId, eventId).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRotateUp = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        mRotateDown = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
        mFeatureBriefcaseAdapter = new FeatureBriefcaseAdapter(getBaseActivity());
        // Tapping a group in the list toggles the panel, then publishes that group as the current
        // selection.
        mFeatureBriefcaseAdapter.setBookmarksClickListener(itemGroup -> {
            selectorToggle();
            setSelectedItem(itemGroup);
        });

        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        adapter = new FavoritesNotesPagerAdapter(getChildFragmentManager(), appId, eventId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress view stays up until the first group list arrives in the subscription below.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);

        final AppearanceSettings.Colors colors = appColorsCursor.getState();
        mFeatureName.setTextColor(colors.text());
        mSelectorIcon.setImageDrawable(Utils.tintedDrawable(getActivity(), R.drawable.ic_arrow_down, colors.text()));
        mToolbar.setTitle("");
        mToolbar.setBackgroundColor(colors.background());
        mToolbar.setNavigationOnClickListener(v ->
                closeFragment()
        );

        // Inside GuideActivity the toolbar has no navigation icon; elsewhere a tinted back arrow
        // calls closeFragment.
        if (getBaseActivity() instanceof GuideActivity) {
            mToolbar.setNavigationIcon(null);
        } else {
            mToolbar.setNavigationIcon(
                    Utils.tintedDrawable(getActivity(), R.drawable.ic_arrow_back, colors.foreground())
            );
        }

        MenuTint.colorIcons(mToolbar, colors.foreground());

        mViewPager.setAdapter(adapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // Keeps the tabs in step with swipes; a page position at or beyond the current tab count
        // is not forwarded, so there is no attempt to select a tab that does not exist.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
            @Override
            public void onPageSelected(int position) {
                if (position < mTabLayout.getTabCount()) {
                    super.onPageSelected(position);
                }
            }
        });

        // Skips resetting the adapter when the RecyclerView already holds it.
        if (mRecyclerView.getAdapter() != mFeatureBriefcaseAdapter) {
            mRecyclerView.setAdapter(mFeatureBriefcaseAdapter);
        }

        // Every briefcase emission rebuilds the whole group list from scratch.
        final Observable<List<FeatureBriefcaseGroup>> featureBriefcaseGroup =
                getBookmarkBriefcaseUpdates(briefcaseHelper, briefcaseEventId)
                        .flatMap(briefcases ->
                        buildFeatureBriefcaseGroups(briefcases, appConfigsProvider, appSettingsProvider, getActivity())
                );
        // The selector stays disabled until the first list arrives, so it cannot open over an
        // empty adapter.
        mFeatureSelector.setEnabled(false);
        mFeatureSelector.setOnClickListener(view1 -> selectorToggle());
        // Tied to the view's lifetime. Each emission refills the adapter, enables the selector,
        // republishes the adapter's selected group and switches to content.
        addOnDestroyViewSubscription(featureBriefcaseGroup
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(itemGroup -> {
                            mFeatureSelector.setEnabled(true);
                            mFeatureBriefcaseAdapter.setItemGroups(itemGroup);

                            // the requested feature is only applied on first creation
                            if (savedInstanceState == null) {
                                if (!TextUtils.isEmpty(featureId)) {
                                    mFeatureBriefcaseAdapter.setSelectedFeature(featureId);
                                }
                            }

                            // Runs after every list update, not only on user choice, so the pages
                            // receive the selected group again each time the counts change.
                            setSelectedItem(mFeatureBriefcaseAdapter.getSelectedFeatureGroup());
                            mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                            timber.log.Timber.d("Feature groups are %s", itemGroup.toString());
                        })
        );
    }

    /**
     * The only place the subject receives values; the title and the published group always change
     * together.
     */
    private void setSelectedItem(FeatureBriefcaseGroup itemGroup) {
        mFeatureName.setText(itemGroup.featureName);
        mBriefcaseGroupSubject.onNext(itemGroup);
    }

    /**
     * Any panel state other than EXPANDED counts as hidden, so the toggle expands the panel in
     * that case and collapses it only when it is fully expanded.
     */
    private void selectorToggle() {
        if (!isSelectorHidden()) {
            hideSelector();
        } else {
            showSelector();
        }
    }

    /**
     * Emits one list per emission of the briefcase observable, keeping the BookmarkBriefcase
     * entries that are not hidden and whose event id equals eventId. eventId must be non-null
     * because equals is called on it; a briefcase with a null event id simply does not match.
     */
    public static Observable<List<BookmarkBriefcase>> getBookmarkBriefcaseUpdates(
            final BriefcaseHelper briefcaseHelper, final String eventId) {
        return briefcaseHelper.getBriefcaseObservable()
                .flatMap(briefcases ->
                        Observable.from(briefcases)
                                .ofType(BookmarkBriefcase.class)
                                .filter(rxBookmarkBriefcase ->
                                        !rxBookmarkBriefcase.isBriefcaseHidden()
                                                && eventId.equals(rxBookmarkBriefcase.getEventId())
                                ).toList()
                );
    }

    /**
     * Takes only the first hub settings and the first app stage config, so for one briefcase list
     * this emits a single sorted list and completes; the caller reruns it on each briefcase
     * change.
     */
    public static Observable<List<FeatureBriefcaseGroup>> buildFeatureBriefcaseGroups
            (List<BookmarkBriefcase> bookmarkBriefcases, AppConfigsProvider appConfigsProvider, AppSettingsProvider appSettingsProvider,
             Context context) {
        final Observable<HubSettings> hubSettings = appSettingsProvider
                .hubSettingsUpdates()
                .first();

        // The targets of bookmarks that are attendees feed the pseudo-feature built next.
        final Observable<List<Attendee>> attendees =
                Observable.from(bookmarkBriefcases)
                        .map(BookmarkBriefcase::getTarget)
                        .ofType(Attendee.class)
                        .toList();

        final Observable<FakeAttendeeFeature> attendeeFeature = Observable.zip(attendees, hubSettings,
                (x, y) -> new FakeAttendeeFeature(x, y, context));

        // concat places the attendee pseudo-feature before the configured features. Only
        // BookmarkableFeature items pass the filter below, and each must also be a Feature,
        // because counting casts it.
        final Observable<Object> featureObservable = Observable.concat(
                attendeeFeature,
                appConfigsProvider
                        .appStageConfigUpdates()
                        .first()
                        .flatMapIterable(appStageConfig -> appStageConfig.data.features)
        );

        return featureObservable
                .ofType(BookmarkableFeature.class)
                .toList()
                .flatMap(bookmarkableFeatures -> {
                    final Observable<BookmarkableFeature> bookmarkableFeaturesObservable = Observable.from(bookmarkableFeatures);

                    // Target ids of notes, used only to count notes that match no feature.
                    final Observable<List<String>> noteTargetIds = Observable.from(bookmarkBriefcases)
                            .ofType(NoteBriefcase.class)
                            .map(NoteBriefcase::getTargetId)
                            .toList();

                    final Observable<FeatureBriefcaseGroup> groups =
                            bookmarkableFeaturesObservable
                                    .map(featureNullable -> {
                                        // Counts the briefcases whose target id is among the
                                        // feature's item ids. For example, with items {a, b} and
                                        // briefcases targeting a, a and c, the count is 2. A
                                        // briefcase whose target belongs to two features counts in
                                        // both.
                                        Set<String> featureItems = getFeatureItems(featureNullable);
                                        int counter = 0;
                                        for (final BookmarkBriefcase bookmarkBriefcase : bookmarkBriefcases) {
                                            // Favorites are not counted for personalized schedule features
                                            if (bookmarkBriefcase.getBookmarkType() == BookmarkBriefcase.BookmarkType.favorite
                                                    && featureNullable instanceof ScheduleFeature
                                                    && ((ScheduleFeature) featureNullable).isPersonalized()) {
                                                continue;
                                            }
                                            if (featureItems.contains(bookmarkBriefcase.getTargetId())) {
                                                counter++;
                                            }
                                        }
                                        // A feature with no matching briefcase becomes null and is
                                        // filtered out, so the selector lists only non-empty
                                        // features.
                                        if (counter == 0) {
                                            return null;
                                        }
                                        Feature feature = ((Feature) featureNullable);
                                        return new FeatureBriefcaseGroup(
                                                counter,
                                                feature.id(),
                                                feature.name(),
                                                featureNullable.getClass(),
                                                feature.icon()
                                        );
                                    })
                                    .filter(RxUtils.notNull);

                    // notes whose target belongs to none of the features
                    Observable<FeatureBriefcaseGroup> removed = bookmarkableFeaturesObservable
                            .reduce(new HashSet<String>(), (itemsSet, feature) -> {
                                // Builds the union of item ids across all features; a note counts
                                // as unmatched only if its target id is missing from this union.
                                itemsSet.addAll(getFeatureItems(feature));
                                return itemsSet;
                            })
                            .flatMap(removedIdsSet -> noteTargetIds
                                    .map(ids -> {
                                        // For example, with the union {a, b} and notes targeting
                                        // a, x and x, the count is 2; a count of 0 produces no
                                        // unmatched group.
                                        int counter = 0;
                                        for (final String id : ids) {
                                            if (!removedIdsSet.contains(id)) {
                                                counter++;
                                            }
                                        }
                                        return counter;
                                    })
                            )
                            .filter(count -> count != 0)
                            .map(removedCount -> FeatureBriefcaseGroup.removed(context, removedCount));


                    // The "all" group's count is the sum of the feature group counts plus the
                    // unmatched count, e.g. 3 + 2 + 1 gives 6. It is then sorted together with
                    // those groups using compareFunction.
                    return Observable.concat(
                            Observable.concat(groups, removed)
                                    .reduce(0, (integer, groupNullable) -> integer + groupNullable.count)
                                    .map(total -> FeatureBriefcaseGroup.all(context, total)),
                            groups,
                            removed
                    )
                            .toSortedList(compareFunction);
                });
    }

    /**
     * Collects a feature's item ids into a set for membership tests; duplicate ids collapse into
     * one entry.
     */
    private static Set<String> getFeatureItems(BookmarkableFeature feature) {
        final List<Bookmarkable> items = Utils.emptyIfNull(feature.getBookmarkableItems());
        final Set<String> set = new HashSet<>();
        for (Bookmarkable item : items) {
            set.add(item.getId());
        }
        return set;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isNonSocial()) {
            mToolbar.setNavigationIcon(null);
        }

        // Drops the previous subscriptions before building new ones, so a restart does not bind
        // the badges twice.
        if (tabCountsSubscription != null) {
            tabCountsSubscription.unsubscribe();
        }
        tabCountsSubscription = new CompositeSubscription();

        final AppearanceSettings.Colors colors = appColorsCursor.getState();
        mTabLayout.setBackgroundColor(colors.background());
        // The indicator has the same color as the tab background, so it does not stand out against
        // it.
        mTabLayout.setSelectedTabIndicatorColor(colors.background());

        // Only tabs with a custom view are styled and counted; that view must contain TextViews
        // with the ids android.R.id.text1 and R.id.count.
        for (int tabI = 0; tabI < mTabLayout.getTabCount(); tabI++) {
            final TabLayout.Tab tab = mTabLayout.getTabAt(tabI);
            if (tab != null && tab.getCustomView() != null) {
                final TextView tabText = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                // A ColorStateList uses the first state set that matches. A selected tab gets full
                // foreground; the empty set matches every other state and gives foreground at 64%
                // alpha.
                final ColorStateList tabTextColors = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_selected},
                                new int[0]
                        },
                        new int[]{
                                colors.foreground(),
                                Utils.applyAplhaToColor(colors.foreground(), .64f)
                        }
                );
                tabText.setTextColor(tabTextColors);


                final TextView tabCount = (TextView) tab.getCustomView().findViewById(R.id.count);
                final ColorStateList countTextColors = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_selected},
                                new int[0]
                        },
                        new int[]{
                                colors.foreground(),
                                colors.background()
                        }
                );
                // The badge shape is tinted per state: when selected, a foreground fill with
                // background-colored text; otherwise, a background-colored fill with dimmed
                // foreground text.
                final Drawable tabCountDrawable = DrawableCompat.wrap(getResources()
                        .getDrawable(R.drawable.bg_bookmarks_count_tab));
                DrawableCompat.setTintList(tabCountDrawable, countTextColors);
                tabCount.setBackground(tabCountDrawable);
                final ColorStateList countColors = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_selected},
                                new int[0]
                        },
                        new int[]{
                                colors.background(),
                                Utils.applyAplhaToColor(colors.foreground(), .64f)
                        }
                );
                tabCount.setTextColor(countColors);

                // The tab at index i shows the count of the page at the same position, and tabs
                // past the adapter's pages get no count. Each page must implement
                // CountableContainer, or the cast throws.
                if (adapter.getCount() > tabI) {
                    final CountableContainer item = (CountableContainer) adapter.getItem(tabI);
                    final Observable<Integer> countsObservable = item.getCountsObservable();
                    tabCountsSubscription.add(countsObservable
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(integer -> tabCount.setText(String.valueOf(integer)))
                    );
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Stops the badge updates before the fragment stops; onStart rebuilds them.
        if (tabCountsSubscription != null) {
            tabCountsSubscription.unsubscribe();
        }
        super.onStop();
    }

    @Override
    public boolean onBackPressed() {
        // Back first collapses an open selector. Otherwise, in GuideActivity it returns to the
        // start fragment; elsewhere it returns false and leaves the press to the caller.
        if (!isSelectorHidden()) {
            selectorToggle();
            return true;
        } else if (getBaseActivity() instanceof GuideActivity) {
            ((GuideActivity) getBaseActivity()).switchToStartFragment();
            return true;
        }
        return false;
    }

    private boolean isSelectorHidden() {
        // A null panel reference counts as hidden, so back handling and the toggle still work
        // without a view.
        return (mSlidingUpPanelLayout == null
                || mSlidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    private void showSelector() {
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    private void hideSelector() {
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @OnClick(R.id.feature_selector_space)
    void onSpaceClicked() {
        // Tapping the empty space collapses an expanded panel and turns the arrow down, cancelling
        // any upward rotation still running.
        if (!isSelectorHidden()) {
            hideSelector();
            mRotateUp.cancel();
            mSelectorIcon.startAnimation(mRotateDown);
        }
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    /**
     * Has a fixed set of two pages: position 0 is favorites and 1 is notes. The instances are
     * created with the adapter, so getItem returns the same object on every call, which onStart
     * relies on to reach each page's count stream.
     */
    private static class FavoritesNotesPagerAdapter extends FragmentPagerAdapter {
        private final Fragment[] fragments;

        private FavoritesNotesPagerAdapter(FragmentManager fm, String appId, String eventId) {
            super(fm);
            fragments = new Fragment[]{
                    FavoritesFragment.newFavoritesFragment(appId, eventId),
                    NotesFragment.newInstance(appId, eventId)
            };
        }

        @Override
        public Fragment getItem(int pos) {
            // A position outside 0..1 throws ArrayIndexOutOfBoundsException.
            return fragments[pos];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
