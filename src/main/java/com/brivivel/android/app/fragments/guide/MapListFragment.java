/*
 * Lists the places of one map feature in a swipe-to-refresh RecyclerView, either in the order the
 * feature gives or grouped and ordered by group. bookmarkController must be injected before
 * onCreate builds the adapter around it, and featureId must be set by
 * MapListFragmentBuilder.injectArguments before onViewCreated. onViewCreated styles the views,
 * then subscribes to the application config and pushes the feature's places into the adapter on
 * every emission. Tapping a place reports it through keenHelper and opens the place screen; the
 * button opens the favorites and notes pager for the same feature.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.PlacesAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.PlaceParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.github.clans.fab.FloatingActionButton;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MapListFragment extends BaseAppFragment implements SwipeRefreshLayout.OnRefreshListener, AppStageInjectable
{
    /**
     * Filled by MapListFragment_MembersInjector when injectMembers runs.
     */
    KeenHelper keenHelper;

    FollowBookmarkController bookmarkController;

    String featureId;

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.swipe_layout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.no_content)
    protected View mNoContentTextView;

    @BindView(R.id.fab)
    FloatingActionButton mFab;

    @BindColor(R.color.dark_blue_sky)
    int mFabColor;

    private PlacesAdapter mPlacesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bookmarkController is already needed here, so injection has to run before onCreate.
        mPlacesAdapter = new PlacesAdapter(getActivity(), bookmarkController, true);
        mPlacesAdapter.setOnItemClickListener(this::onPlaceClick);
        // Only the whole-data-set callback is overridden, so range notifications leave the
        // empty-state view as it is. It dereferences mNoContentTextView, so the adapter must not
        // report a change before the view is bound.
        mPlacesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                int count = mPlacesAdapter.getItemCount();
                mNoContentTextView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }



    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_map_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.setFabColor(mFab, mFabColor);
        // The favorites button is hidden whenever isNonSocial() returns true.
        mFab.setVisibility(isNonSocial() ? View.GONE : View.VISIBLE);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue,
                R.color.appearance_green, R.color.appearance_yellow, R.color.appearance_red);

        bookmarkController.updateBookmarks();

        mRecyclerView.addItemDecoration(new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 90)));
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(),
                R.drawable.divider_guide_section_header,
                1,
                R.drawable.divider_guide_list));
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.setAdapter(mPlacesAdapter);

        @SuppressWarnings("ConstantConditions")
        Observable<MapFeature> mapFeatureObservable = getBaseActivity().getHoustonProvider().getApplicationConfig()
                .map(config -> {
                    // An unknown featureId throws here, and the error handler below then empties
                    // the list.
                    final MapFeature mapFeature = (MapFeature) config.data.getFeatureById(featureId);
                    if (mapFeature != null) {
                        return mapFeature;
                    } else {
                        throw new IllegalStateException("Feature not found");
                    }
                });

        Observable<List<Place>> placesObservable = mapFeatureObservable
                .map(feature -> feature.places);

        // combineLatest pairs the places with their feature so the sorting value can be read. Any
        // error empties the list instead of crashing.
        addOnDestroyViewSubscription(Observable.combineLatest(placesObservable, mapFeatureObservable, Pair::create)
                .subscribe(pair -> {
                    final List<Place> places = pair.first;
                    final MapFeature mapFeature = pair.second;

                    // With no places the adapter gets an empty list, which shows the empty-state
                    // view if the adapter reports a full change.
                    if (places.size() == 0) {
                        mPlacesAdapter.setItems(Collections.emptyList());
                    } else {
                        // A missing or "manual" sorting keeps the feature's own order; any other
                        // value switches to grouped display.
                        if (TextUtils.isEmpty(mapFeature.sorting()) ||
                                mapFeature.sorting().equals("manual")) {
                            mPlacesAdapter.setItems(places);
                        } else {
                            // group places and sort the groups with the feature's group order
                            Observable.from(Utils.emptyIfNull(places))
                                    .groupBy(place -> place.getPlaceGroup(getBaseActivity()))
                                    .flatMap(groupObservable ->
                                                    groupObservable.toList().map(list -> Pair.create(groupObservable.getKey(), list))
                                    )
                                    .toSortedList((lhs, rhs) -> MapFeature.GROUPS_SORT_FUNC.call(lhs.first, rhs.first))
                                    .toBlocking()
                                    .forEach(groups -> {
                                        // groups is the single sorted list toSortedList emits. For
                                        // places A and C in group X and B in group Y it holds X
                                        // with [A, C] and Y with [B], each group keeping input
                                        // order. The groups are ordered by GROUPS_SORT_FUNC on
                                        // their keys, and the blocking forEach delivers them on
                                        // the calling thread.
                                        mPlacesAdapter.setPlacesGroups(groups);
                                    });
                        }
                    }
                }, throwable -> mPlacesAdapter.setItems(Collections.emptyList())));
    }

    @OnClick(R.id.fab)
    public void onFavoritesClick() {
        getBaseActivity().switchContent(FavoritesNotesPagerFragment.newInstance(getBaseActivity(), featureId));
    }

    @Override
    public void onRefresh()
    {
        // Each Boolean the refresh emits is applied to the spinner on the main thread, so the
        // spinner stops when the provider emits false.
        getBaseActivity().getHoustonProvider().refresh()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.mSwipeRefreshLayout::setRefreshing);
    }

    private void onPlaceClick(Place place) {
        // Same reporting and navigation as a marker tap in MapFragment.
        keenHelper.reportObjectDetails(place.featureId, place.type, place.id, place.featureId, "feature");
        contentSwitcher().switchContent(ContentTypes.PLACE,
                PlaceParams.create(place));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Delegates field injection of keenHelper and bookmarkController to the component.
        component.inject(this);
    }
}
