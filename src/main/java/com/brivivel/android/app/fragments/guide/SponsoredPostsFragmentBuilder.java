/*
 * Packs the required objectId string into an argument Bundle for SponsoredPostsFragment and reads
 * it back into the fragment's objectId field. build, or the static newSponsoredPostsFragment
 * shortcut, attaches the bundle. injectArguments is the reverse step and throws
 * IllegalStateException when the bundle or its key is missing.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;

public final class SponsoredPostsFragmentBuilder {

    private final Bundle mArguments;

    /**
     * Builder for the {@link SponsoredPostsFragment} fragment.
     */
    public SponsoredPostsFragmentBuilder(String objectId) {
        mArguments = new Bundle();
        mArguments.putString("objectId", objectId);
    }

    public static SponsoredPostsFragment newSponsoredPostsFragment(String objectId) {
        return new SponsoredPostsFragmentBuilder(objectId).build();
    }

    /**
     * Injects the arguments from the argument bundle to the {@link SponsoredPostsFragment} fragment.
     */
    public static final void injectArguments(SponsoredPostsFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        // Only a missing key is rejected: a null objectId given to the constructor is stored under
        // the key, so it passes this check and is assigned as null.
        if (!args.containsKey("objectId")) {
            throw new IllegalStateException("required argument objectId is not set");
        }
        fragment.objectId = args.getString("objectId");
    }

    public SponsoredPostsFragment build() {
        SponsoredPostsFragment fragment = new SponsoredPostsFragment();
        // The same Bundle instance goes to every fragment built by one builder, so two build calls
        // share one arguments object.
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Injects the {@link #mArguments} to the given fragment.
     */
    public <F extends SponsoredPostsFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
