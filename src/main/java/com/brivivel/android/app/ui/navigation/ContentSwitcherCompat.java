package com.brivivel.android.app.ui.navigation;

import android.os.Bundle;

import com.brivivel.android.app.fragments.base.BaseAppFragment;

/**
 * For the places that need the fragment of a parametrized screen itself (to show it in a pager,
 * a modal activity or an inner container) instead of switching to it.
 */
public final class ContentSwitcherCompat {

    private ContentSwitcherCompat() {
    }

    /**
     * Creates the fragment with the params in its arguments, the way {@link NavigationRegistry}
     * does, so that it reads them back with {@code getContentParams}.
     */
    public static <P extends ContentParams, F extends BaseAppFragment & ParametrizedFragment<P>>
    F asFragment(P params, Class<F> fragmentClass) {
        final F fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Unable to instantiate " + fragmentClass.getName()
                    + ": it needs a public no-arg constructor", e);
        }
        final Bundle args = new Bundle(1);
        args.putParcelable("content_params", params);
        fragment.setArguments(args);
        return fragment;
    }
}
