/*
 * Builds MapFragment instances that carry a required featureId argument, and copies that argument
 * back into the fragment's field.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;

public final class MapFragmentBuilder {

    private final Bundle mArguments = new Bundle();

    public MapFragmentBuilder(String featureId) {
        // A null featureId is still stored under the key, so injectArguments later passes its
        // containsKey check and sets the field to null.
        mArguments.putString("featureId", featureId);
    }

    public static MapFragment newMapFragment(final String featureId) {
        return new MapFragmentBuilder(featureId).build();
    }

    public static final void injectArguments(MapFragment fragment) {
        android.os.Bundle args = fragment.getArguments();
        // Both checks throw IllegalStateException, so a fragment created without this builder
        // fails as soon as its arguments are read.
        if (args == null) {
            throw new java.lang.IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (!args.containsKey("featureId")) {
            throw new java.lang.IllegalStateException("required argument featureId is not set");
        }
        fragment.featureId = args.getString("featureId");
    }

    /**
     * Every build call on one builder hands the same Bundle instance to setArguments.
     */
    public MapFragment build() {
        MapFragment fragment = new MapFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    public <F extends MapFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
