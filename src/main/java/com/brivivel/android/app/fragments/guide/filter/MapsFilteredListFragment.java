/*
 * Shows a map feature's places as a filterable list. The feature is looked up by id in the
 * application config and its places are emitted one at a time; filterItem keeps a place when
 * PlacesFilterData.check accepts it, and showPlaces hands the list to a PlacesAdapter. Filter
 * state comes from the "filter" argument or starts empty, and the filter screen is built from the
 * places' unique groups plus the current filter value. The adapter is created in onCreate and
 * attached in onViewCreated, so onCreate must run first.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.PlacesAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.guide.MapFiltersFragment;
import com.brivivel.android.app.fragments.guide.MapFiltersFragmentBuilder;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.PlaceParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MapsFilteredListFragment extends BaseFilteredListFragment<MapFiltersFragment.PlacesFilterData, Place, MapFeature>
    implements AppStageInjectable{

    /**
     * Id looked up in the application config; passed to the builder in create.
     */
    String featureId;
    /**
     * Starts as an empty filter and is replaced in onCreate by the "filter" argument when one is
     * present.
     */
    MapFiltersFragment.PlacesFilterData filterData = new MapFiltersFragment.PlacesFilterData();

    /**
     * Filled by the members injector; both must be set before onCreate, which passes
     * bookmarkController to the adapter.
     */
    KeenHelper keenHelper;
    FollowBookmarkController bookmarkController;
    private PlacesAdapter mPlacesAdapter;

    public static MapsFilteredListFragment create(String featureId) {
        return new MapsFilteredListFragmentBuilder(featureId).build();
    }

    public static MapsFilteredListFragment create(String featureId,
                                                  MapFiltersFragment.PlacesFilterData filterData) {
        return new MapsFilteredListFragmentBuilder(featureId).filterData(filterData).build();
    }


    /**
     * Public entry that builds the filter screen with an empty PlacesFilterData.
     */
    public static MapFiltersFragment createFiltersFragment(List<Place> places,
                                                           MapFeature metadata,
                                                           Context context) {
        return createFiltersFragment(places, metadata, new MapFiltersFragment.PlacesFilterData(), context);
    }

    private static MapFiltersFragment createFiltersFragment(List<Place> places, MapFeature metadata,
                                                            MapFiltersFragment.PlacesFilterData data,
                                                            Context context) {
        // new ArrayList copies places, so the builder gets its own list rather than the caller's.
        return new MapFiltersFragmentBuilder(MapFiltersHelper.getUniqueGroups(places, metadata, context), new ArrayList<>(places), data)
                .build();
    }

    @Override
    protected MapFiltersFragment.PlacesFilterData getFilterData() {
        return filterData;
    }

    @Override
    protected Observable<MapFeature> getFeatureObservable() {
        // A missing feature throws inside map, which the Observable delivers as an error rather
        // than emitting null.
        return getBaseActivity().getHoustonProvider().getApplicationConfig().map(conf -> {
            MapFeature feature = (MapFeature) conf.data.getFeatureById(featureId);
            if (feature == null) {
                throw new IllegalStateException("Feature not found");
            } else {
                return feature;
            }
        });
    }

    @Override
    protected boolean hasFilters(List<Place> places, MapFeature mapFeature) {
        // The hosting activity serves as the context that Group.uncategorized and getPlaceGroup
        // need.
        return MapFiltersHelper.hasFilters(places, mapFeature, getActivity());
    }

    @Override
    protected Observable<Place> createItemsObservable(MapFeature mapFeature) {
        // Emits each place separately, in the feature's list order.
        return Observable.from(mapFeature.places);
    }

    @Override
    protected void showPlaces(List<Place> places) {
        mPlacesAdapter.setItems(places);
    }

    @Override
    protected BaseFilterFragment createFilterFragment(List<Place> places, MapFeature metadata) {
        // Passes the current value of filterSubject so the filter screen opens with the selections
        // already in effect instead of an empty filter.
        return createFiltersFragment(places, metadata, filterSubject.getValue(), getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before the view exists so onViewCreated can attach it; bookmarkController must
        // already be injected.
        mPlacesAdapter = new PlacesAdapter(getActivity(), bookmarkController, true);
        mPlacesAdapter.setOnItemClickListener(this::onPlaceClick);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments override the field default only when a "filter" parcelable is present;
            // otherwise the empty PlacesFilterData stays.
            final MapFiltersFragment.PlacesFilterData parcelableExtra = bundle.getParcelable("filter");
            if (parcelableExtra != null) {
                filterData = parcelableExtra;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Refreshes bookmarks each time the view is created, then attaches the adapter built in
        // onCreate.
        bookmarkController.updateBookmarks();
        mRecyclerView.setAdapter(mPlacesAdapter);
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(),
                R.drawable.divider_guide_section_header,
                1,
                R.drawable.divider_guide_list));
    }

    @Override
    public boolean filterItem(Place place, MapFiltersFragment.PlacesFilterData filterData) {
        // The parameter shadows the field, so only the filter data passed in decides whether the
        // place is kept.
        return filterData.check(place);
    }

    private void onPlaceClick(Place place) {
        // Reports the click with the place's feature id, type and id, then opens the place screen
        // through the content switcher.
        keenHelper.reportObjectDetails(place.featureId, place.type, place.id, place.featureId,
                "feature");
        contentSwitcher().switchContent(ContentTypes.PLACE, PlaceParams.create(place));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
