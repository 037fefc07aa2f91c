/*
 * Shows the current event's favorite bookmarks as a list and reports how many bookmarked items are
 * in it. onCreate injects dependencies from the app-stage component and builds the adapter.
 * onViewCreated wires the RecyclerView, the empty-state text, pull-to-refresh and the Rx
 * subscriptions, all released when the view is destroyed. The parent's selected feature group and
 * the filtered stream of favorite briefcases are combined and debounced, then filterAndFillContent
 * matches each bookmarkable feature's items against the bookmarked target ids, hands the result to
 * the adapter and pushes the item count into countSubject.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.FavoritesAdapter;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.CountableContainer;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;
import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class FavoritesFragment extends BaseAppFragment implements CountableContainer {

    /**
     * Used with eventId in onCreate to look up the app-stage component that injects this fragment,
     * so it must hold a value before onCreate runs.
     */
    String appId;

    String eventId;

    @BindView(R.id.empty) TextView mEmptyText;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @Inject KeenHelper keenHelper;
    @Inject ProfileReactiveDataset profileReactiveDataset;
    @Inject AppMetadataHelper appMetadataHelper;
    @BindView(R.id.swipe_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Only briefcases whose event id equals this value are shown; the filter in onViewCreated
     * compares against it.
     */
    @Inject @BriefcaseEventId String briefcaseEventId;
    @Inject BriefcaseHelper briefcaseHelper;
    @Inject FollowBookmarkController followBookmarkController;
    @Inject SessionReminderController sessionReminderController;

    @Inject Cursor<HubSettings> hubSettingsCursor;
    @Inject AppConfigsProvider appConfigsProvider;
    @Inject Cursor<Briefcases.State> briefcasesStateCursor;

    private FavoritesAdapter favoritesAdapter;

    /**
     * Starts at 0, so a subscriber to getCountsObservable sees 0 until the first fill, and later
     * subscribers get the latest count replayed.
     */
    private BehaviorSubject<Integer> countSubject = BehaviorSubject.create(0);


    public static FavoritesFragment newFavoritesFragment(String appId, String eventId) {
        return new FavoritesFragmentBuilder(appId, eventId).build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_favorites;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the adapter below reads hubSettingsCursor and both
        // controllers.
        BrivivelApplication.getApp(getActivity())
                .getOrCreateAppStageComponent(appId, eventId)
                .inject(this);

        favoritesAdapter = new FavoritesAdapter(getActivity(),
                hubSettingsCursor.getState(),
                followBookmarkController,
                sessionReminderController);

        favoritesAdapter.setOnItemClickListener(this::handleItemClick);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setAdapter(favoritesAdapter);
        mRecyclerView.addItemDecoration(
                new TwoWayDividerDecoration(getActivity(),
                        R.drawable.divider_guide_section_header,
                        0,
                        R.drawable.divider_guide_list,
                        Integer.valueOf(1)));

        // Swaps the list and the empty-state text whenever the adapter reports a full data change,
        // which setItems in filterAndFillContent is expected to trigger.
        favoritesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (favoritesAdapter.getItemCount() == 0) {
                        String query = "";
                        if (TextUtils.isEmpty(query)) {
                            mEmptyText.setText(R.string.no_favorites);
                            mEmptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favorites_empty, 0, 0);
                        } else {
                            mEmptyText.setText(getString(R.string.no_results_found_for_s, query));
                            mEmptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_empty, 0, 0);
                        }
                        mEmptyText.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mEmptyText.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            });

        // Pull-to-refresh stays off until the profile dataset emits a non-null profile; the
        // subscription below then switches it on.
        mSwipeRefreshLayout.setEnabled(false);
        addOnDestroyViewSubscription(profileReactiveDataset.getUpdates()
                .filter(RxUtils.notNull)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> mSwipeRefreshLayout.setEnabled(true)));

        // In social apps, pulling starts a briefcase sync, and the state-cursor subscription at
        // the end of this method stops the spinner when the sync flag turns false.
        if (appMetadataHelper.isSocial()) {
            mSwipeRefreshLayout.setOnRefreshListener(() -> briefcaseHelper.sync());
            mSwipeRefreshLayout.setColorSchemeResources(
                    R.color.appearance_light_blue,
                    R.color.appearance_green,
                    R.color.appearance_yellow,
                    R.color.appearance_red);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }

        // Each emitted briefcase list is narrowed to favorite-type BookmarkBriefcase entries that
        // are not hidden and belong to briefcaseEventId; toList runs per emission, so every
        // upstream list yields exactly one filtered list.
        Observable<List<BookmarkBriefcase>> briefcaseObservable = briefcaseHelper.getBriefcaseObservable()
                .flatMap(list -> Observable.from(list)
                        .ofType(BookmarkBriefcase.class)
                        .filter(briefcase -> BookmarkBriefcase.BookmarkType.favorite.equals(briefcase.getBookmarkType()) &&
                                !briefcase.isBriefcaseHidden() &&
                                briefcaseEventId.equals(briefcase.getEventId()))
                        .toList());

        // Receiving data from parent.
        Observable<FeatureBriefcaseGroup> filterObservable =
                ((FavoritesHost) getParentFragment())
                        .getFeatureBriefcaseGroup()
                        .distinctUntilChanged();

        // The query is the constant empty string. combineLatest emits only after both the parent's
        // group stream and the briefcase stream have emitted once. The 100 ms debounce merges
        // bursts: a group change and a briefcase update arriving 40 ms apart produce a single
        // fill. onBackpressureLatest keeps only the newest triple, and observeOn moves the adapter
        // work onto the main thread.
        addOnDestroyViewSubscription(
            Observable.combineLatest(
                Observable.just(""),
                filterObservable,
                briefcaseObservable,
                Triple::create)
                .debounce(100, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(triple -> filterAndFillContent(triple.first, triple.second, triple.third))
        );
        // Maps each store state to its sync flag and stops the refresh spinner whenever that flag
        // is false.
        addOnDestroyViewSubscription(
                com.yheriatovych.reductor.rx.RxStore.asObservable(briefcasesStateCursor)
                        .map(state -> state.viewState().sync())
                        .filter(RxUtils.not)
                        .subscribe(b -> mSwipeRefreshLayout.setRefreshing(false)));
    }



    /**
     * Rebuilds the whole adapter content on every call. Example with group "all", two favorited
     * sessions in a schedule named "Agenda" and one favorited attendee: content becomes "Agenda",
     * s1, s2, then the attendee feature's name and a1, and the count is 3, because header strings
     * are not counted.
     */
    private <T extends Feature & BookmarkableFeature> void filterAndFillContent(String query, FeatureBriefcaseGroup briefcaseFeatureGroup, List<BookmarkBriefcase> briefcases) {
        final Set<String> targetIds = new HashSet<>();
        for (BookmarkBriefcase bookmarkBriefcase : briefcases) {
            targetIds.add(bookmarkBriefcase.getTargetId());
        }

        // Copies the configured features into a new list so that appending the attendee feature
        // does not touch the config's own list.
        List<Feature> features = new ArrayList<>(appConfigsProvider.getAppStageConfig().data.features);
        // Adds a feature built from the bookmarked attendees, so attendee favorites pass through
        // the same loop as configured features.
        features.add(hackAttendeeFeature(briefcases));

        List<Object> content = new LinkedList<>();

        int numberOfItems = 0;
        for (Feature feature : features) {
            // Leave only particular types of content.
            if (!"all".equals(briefcaseFeatureGroup.featureId) &&
                    !feature.id().equals(briefcaseFeatureGroup.featureId)) {
                continue;
            }

            // Skips features that cannot hold bookmarks, and personalized schedules.
            if (!(feature instanceof BookmarkableFeature) ||
                    feature instanceof ScheduleFeature && ((ScheduleFeature) feature).isPersonalized()) {
                continue;
            }

            List<Object> items = new LinkedList<>();
            if (feature instanceof ScheduleFeature) {
                ScheduleFeature scheduleFeature = ((ScheduleFeature) feature);
                // Schedule sessions are sorted by day only after filtering.
                items.addAll(Utils.sortSessionsByDay(filterItems(scheduleFeature.getBookmarkableItems(), targetIds, query)));
            } else {
                items.addAll(filterItems(((BookmarkableFeature) feature).getBookmarkableItems(), targetIds, query));
            }

            // Add header when we display all the content.
            if (items.size() > 0 && "all".equals(briefcaseFeatureGroup.featureId)) {
                content.add(feature.name());
            }
            // Counts items only; header strings added above are excluded.
            numberOfItems += items.size();
            content.addAll(items);
        }

        favoritesAdapter.setItems(content);
        countSubject.onNext(numberOfItems);
    }

    /**
     * Keeps an item only when its id is among the bookmarked target ids and it also matches the
     * query. Input order is kept, and an empty id set gives an empty list.
     */
    private static <I extends Bookmarkable> List<I> filterItems(
            List<I> items,
            Set<String> targetIds,
            String query) {
        List<I> filteredItems = new ArrayList<>(items.size());
        for (I item : items) {
            if (targetIds.contains(item.getId())) {
                if (Utils.match(query, item)) {
                    filteredItems.add(item);
                }
            }
        }
        return filteredItems;
    }

    /**
     * Collects attendees that are briefcase targets into a synthetic feature; its items are still
     * checked against targetIds by the loop in filterAndFillContent.
     */
    private FakeAttendeeFeature hackAttendeeFeature(List<BookmarkBriefcase> briefcases) {
        List<Attendee> attendees = new ArrayList<>();
        for (BookmarkBriefcase briefcase : briefcases) {
            if (briefcase.getTarget() instanceof Attendee) {
                attendees.add(((Attendee) briefcase.getTarget()));
            }
        }
        return new FakeAttendeeFeature(attendees, hubSettingsCursor.getState(), getActivity());
    }

    /**
     * Items for which NavigationParams yields null are ignored; otherwise the content switcher
     * opens the item's screen.
     */
    private void handleItemClick(Object o) {
        NavigationParams params = NavigationParams.fromObjectItem(o);
        if (params != null) {
            contentSwitcher().switchContent(params.contentType(), params.contentParams());
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.favorites);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    /**
     * Exposes the count that filterAndFillContent pushes after each fill, starting from 0.
     */
    @Override
    public Observable<Integer> getCountsObservable() {
        return countSubject.asObservable();
    }
}
