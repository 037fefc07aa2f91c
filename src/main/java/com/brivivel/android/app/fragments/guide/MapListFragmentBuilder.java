/*
 * Creates MapListFragment instances with a required featureId argument and later restores that
 * argument into the fragment's package-visible field.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;

public final class MapListFragmentBuilder {

    private final Bundle mArguments = new Bundle();

    public MapListFragmentBuilder(String featureId) {
        // Bundle accepts a null value here; the key still exists, so injectArguments then assigns
        // null without throwing.
        mArguments.putString("featureId", featureId);
    }

    public static MapListFragment newMapListFragment(final String featureId) {
        return new MapListFragmentBuilder(featureId).build();
    }

    public static final void injectArguments(MapListFragment fragment) {
        android.os.Bundle args = fragment.getArguments();
        // A fragment built without this builder has no arguments and fails here; one with a bundle
        // lacking the key fails at the next check.
        if (args == null) {
            throw new java.lang.IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (!args.containsKey("featureId")) {
            throw new java.lang.IllegalStateException("required argument featureId is not set");
        }
        fragment.featureId = args.getString("featureId");
    }

    public MapListFragment build() {
        MapListFragment fragment = new MapListFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Lets a subclass instance receive the same arguments; like build(), it hands this builder's
     * single Bundle instance to setArguments.
     */
    public <F extends MapListFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
