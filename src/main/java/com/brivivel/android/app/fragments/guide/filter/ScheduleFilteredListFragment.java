/*
 * Shows the sessions of one schedule feature as a filterable, time-sorted list with a sticky
 * section header. The feature is looked up by featureId in the application config, its days are
 * flattened into single sessions, and each session is kept or dropped by ScheduleFilterData.check.
 * The filter screen is built from the unique tracks and parcelable stripped copies of the
 * sessions, where each track's position in the track list is also its bit index. The sticky header
 * is recomputed on every scroll and again once a real layout pass has settled.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.schedule.ScheduleSessionsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.RxStateLinearLayoutManager;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ScheduleFilteredListFragment extends BaseFilteredListFragment<ScheduleFiltersFragment.ScheduleFilterData, Session, ScheduleFeature> implements AppStageInjectable {

    /**
     * Used only by the session click listener in onCreate to report which session was opened.
     */
    KeenHelper mKeenHelper;
    SessionReminderController mSessionReminderController;

    /**
     * Key used by getFeatureObservable to find the feature;
     * ScheduleFilteredListFragmentBuilder.injectArguments fills it from "paramFeatureID".
     */
    String featureId;

    private ScheduleSessionsAdapter mAdapter;

    /**
     * Starts empty, and an empty filter lets every session through; onCreate or the builder's
     * injectArguments may replace it.
     */
    ScheduleFiltersFragment.ScheduleFilterData filterData = new ScheduleFiltersFragment.ScheduleFilterData();

    @Override
    protected ScheduleFiltersFragment.ScheduleFilterData getFilterData() {
        return getScheduleFilterData();
    }

    @Override
    protected boolean filterItem(Session newItem, ScheduleFiltersFragment.ScheduleFilterData filter) {
        return matchesFilter((Session) newItem, (ScheduleFiltersFragment.ScheduleFilterData) filter);
    }

    protected ScheduleFiltersFragment.ScheduleFilterData getScheduleFilterData() {
        return filterData;
    }

    @Override
    protected Observable<ScheduleFeature> getFeatureObservable() {
        // An unknown id ends the stream with an IllegalStateException instead of emitting null;
        // the cast also fails if the id names a feature of another type.
        return getBaseActivity().getHoustonProvider().getApplicationConfig()
                .map((config) -> {
                    final ScheduleFeature feature = (ScheduleFeature) config.data.getFeatureById(featureId);
                    if (feature == null) {
                        throw new IllegalStateException("Feature not found");
                    } else {
                        return feature;
                    }
                });
    }

    public static ScheduleFilteredListFragment create(String featureId) {
        return new ScheduleFilteredListFragmentBuilder(featureId).build();
    }

    public static ScheduleFilteredListFragment create(String featureId,
                                                      ScheduleFiltersFragment.ScheduleFilterData filterData) {
        return new ScheduleFilteredListFragmentBuilder(featureId).filterData(filterData).build();
    }

    /**
     * Uses a fresh, empty filter, so nothing is preselected, unlike createFilterFragment, which
     * passes the current selection.
     */
    public static ScheduleFiltersFragment createFiltersFragment(
            List<Session> allSessions, ScheduleFeature feature, Context context) {

        ScheduleFiltersFragment.ScheduleFilterData filterData= new ScheduleFiltersFragment.ScheduleFilterData();
        return getFiltersFragment(allSessions, feature, filterData, context);
    }

    private static ScheduleFiltersFragment getFiltersFragment(
            List<Session> allSessions, ScheduleFeature feature,
            ScheduleFiltersFragment.ScheduleFilterData filterData,
            Context context) {

        // The position of a track in this sorted list is its bit index: with tracks [A, B, C] the
        // map is {A:0, B:1, C:2}, and check(StrippedSession, allTracks) later reads bit i as
        // tracks.get(i), so both sides must use this same list.
        ArrayList<Track> tracks = new ArrayList<>(ScheduleFiltersHelper.getUniqueTracks(allSessions, feature, context));
        Map<String, Integer> uniqueTrackMap = new HashMap<>();

        for (int i = 0; i < tracks.size(); i++) {
            uniqueTrackMap.put(tracks.get(i).id, i);
        }

        // Sessions are converted to StrippedSession so they can go into the argument Bundle as a
        // parcelable list.
        ArrayList<StrippedSession> strippedSessions = new ArrayList<>(allSessions.size());
        for (Session session : allSessions) {
            strippedSessions.add(new StrippedSession(session, uniqueTrackMap));
        }

        return new ScheduleFiltersFragmentBuilder(strippedSessions, tracks, filterData).build();
    }

    @Override
    protected Observable<Session> createItemsObservable(final ScheduleFeature scheduleFeature) {
        // Days are emitted in order and each day's sessions are flattened into one stream of
        // single sessions.
        return Observable.from(scheduleFeature.days).flatMapIterable((day) -> day.sessions);
    }

    protected boolean matchesFilter(Session session, ScheduleFiltersFragment.ScheduleFilterData filterData) {
        return filterData.check(session);
    }

    @Override
    protected void showPlaces(List<Session> sessions) {
        // Sorts the given list in place by session time before the adapter receives it.
        Collections.sort(sessions, ScheduleFeature.SESSION_TIME_SORT_COMPARATOR);
        mAdapter.setItems(sessions);
    }

    @Override
    protected BaseFilterFragment createFilterFragment(List<Session> allSessions, ScheduleFeature feature) {
        // Opens the filter screen with the filter currently held in filterSubject, so the earlier
        // selection is shown.
        return getFiltersFragment(allSessions, feature, filterSubject.getValue(), getActivity());
    }

    @Override
    protected boolean hasFilters(List<Session> allSessions, ScheduleFeature feature) {
        // True only when the feature enables multi-track and the sessions use more than one known
        // track.
        return ScheduleFiltersHelper.hasFilters(allSessions, feature, getActivity());
    }

    @Override
    protected boolean isFilterAllowed(ScheduleFeature feature) {
        return ScheduleFiltersHelper.isFilterFeaturePresent(feature);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than onViewCreated, so the same adapter is attached again when
        // the view is recreated.
        mAdapter = new ScheduleSessionsAdapter(getActivity(), mSessionReminderController,true);

        mAdapter.setSessionClickListener((session) -> {
            mKeenHelper.reportObjectDetails(
                    session.featureId, session.type, session.id, session.featureId, "feature"
            );

            contentSwitcher().switchContent(ContentTypes.SESSION, SessionParams.create(session));
        });

        // A parcelable stored under "filter" replaces the default empty filter; without it the
        // field keeps its current value.
        Bundle args = getArguments();

        if (args != null) {
            ScheduleFiltersFragment.ScheduleFilterData filter =
                    args.getParcelable("filter");

            if (filter != null) {
                filterData = filter;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(
                getActivity(),
                R.drawable.divider_guide_section_header,
                1,
                R.drawable.divider_guide_list));

        // One header row is inflated into the sticky container each time the view is created.
        ViewGroup mStickyHeaderContent = (ViewGroup) mStickyHeaderLayout.findViewById(R.id.sticky_content);

        View stickyHeader = LayoutInflater.from(getContext())
                .inflate(R.layout.adapter_item_section_header, mStickyHeaderContent, false);
        mStickyHeaderContent.addView(stickyHeader);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputed on every scroll so the header matches the first visible section.
                mStickyHeaderLayout.doTheStickyThing(recyclerView, mAdapter);
            }
        });

        // After a real layout pass, wait until the list is idle and refresh the sticky header
        RxStateLinearLayoutManager layoutManager = new RxStateLinearLayoutManager(getActivity());
        // For each state, debounce polls every 50 ms until the RecyclerView is neither animating
        // nor computing layout; a newer state cancels the pending wait, so only the last one
        // refreshes the header. The interval runs off the main thread, hence observeOn, and the
        // subscription ends with the view.
        addOnDestroyViewSubscription(
                layoutManager.layoutStates
                        .filter((state) -> !state.isPreLayout())
                        .debounce((state) ->
                                Observable.interval(50, TimeUnit.MILLISECONDS)
                                        .filter((dummy) -> !mRecyclerView.isAnimating() && !mRecyclerView.isComputingLayout())
                                        .first()
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((state) -> mStickyHeaderLayout.doTheStickyThing(mRecyclerView, mAdapter)));

        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void injectMembers(AppStageComponent stageComponent) {
        stageComponent.inject(this);
    }
}
