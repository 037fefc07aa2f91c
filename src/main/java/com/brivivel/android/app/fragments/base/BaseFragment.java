/*
 * Provides a fragment base with overridable defaults that the hosting BaseActivity can query: no
 * title, not below the toolbar, no modal start, back not intercepted and up navigation allowed. It
 * also injects annotated fragment arguments when the fragment attaches.
 */
package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.brivivel.android.app.activities.base.BaseActivity;

public abstract class BaseFragment extends Fragment {

    protected BaseActivity getBaseActivity() {
        // This cast throws ClassCastException if the fragment is hosted by an activity that is not
        // a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public String getTitle(Context context) {
        return null;
    }

    public boolean isBelowToolbar() {
        return false;
    }

    public boolean hideSystemToolbar() {
        return false;
    }

    /**
     * Closing goes through the activity's back handling instead of a direct fragment transaction,
     * so it follows the same path as the back key.
     */
    public void closeFragment() {
        getBaseActivity().onBackPressed();
    }

    /**
     * @return true if do intercept.
     */
    public boolean onBackPressed() {
        return false;
    }

    public boolean startInModalMode() {
        return false;
    }

    public boolean navigateUp() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are injected in onAttach, so annotated argument fields are filled before
        // onCreate and view creation read them.
        com.hannesdorfmann.fragmentargs.FragmentArgs.inject(this);
    }
}
