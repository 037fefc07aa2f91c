/*
 * Packs the groups, places and filter state for a MapFiltersFragment into an argument Bundle, and
 * later copies them back into the fragment's fields. A fragment is created through
 * newMapFiltersFragment or one of the build methods. injectArguments must run on it before the
 * fragment uses groups, places or filterData.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Place;

import java.util.ArrayList;

public final class MapFiltersFragmentBuilder {

    private final Bundle mArguments = new Bundle();

    /**
     * Each value is stored under a fixed key that injectArguments reads back, so the key strings
     * in both methods must stay identical.
     */
    public MapFiltersFragmentBuilder(ArrayList<Group> allGroups, ArrayList<Place> allPlaces, MapFiltersFragment.PlacesFilterData filterData) {
        mArguments.putParcelableArrayList("allGroups", allGroups);
        mArguments.putParcelableArrayList("allPlaces", allPlaces);
        mArguments.putParcelable("filterData", filterData);
    }

    public static MapFiltersFragment newMapFiltersFragment(final ArrayList<Group> allGroups, final ArrayList<Place> allPlaces, final MapFiltersFragment.PlacesFilterData filterData) {
        return new MapFiltersFragmentBuilder(allGroups, allPlaces, filterData).build();
    }

    /**
     * Throws IllegalStateException when the arguments are missing or any of the three keys is
     * absent. A key that is present with a null value still passes and leaves that field null.
     */
    public static final void injectArguments(MapFiltersFragment fragment) {
        android.os.Bundle args = fragment.getArguments();
        if (args == null) {
            throw new java.lang.IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (!args.containsKey("allGroups")) {
            throw new java.lang.IllegalStateException("required argument allGroups is not set");
        }
        fragment.groups = args.getParcelableArrayList("allGroups");
        if (!args.containsKey("filterData")) {
            throw new java.lang.IllegalStateException("required argument filterData is not set");
        }
        // The cast assumes the Bundle entry was stored as a PlacesFilterData, as the constructor
        // does.
        fragment.filterData = (com.brivivel.android.app.fragments.guide.MapFiltersFragment.PlacesFilterData) args.getParcelable("filterData");
        if (!args.containsKey("allPlaces")) {
            throw new java.lang.IllegalStateException("required argument allPlaces is not set");
        }
        fragment.places = args.getParcelableArrayList("allPlaces");
    }

    public MapFiltersFragment build() {
        MapFiltersFragment fragment = new MapFiltersFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Lets a caller supply an existing instance, such as a subclass, and get it back with the same
     * argument Bundle attached.
     */
    public <F extends MapFiltersFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
