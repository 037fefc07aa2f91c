/*
 * Navigation parameters that name a fragment to show by its class name and argument Bundle, plus
 * whether to clear the back stack first. The public factories capture these from an existing
 * BaseFragment, and the private create passes the three values to the value class.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Bundle;

import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class BaseFragmentParams implements ContentParams {

    private static BaseFragmentParams create(String fragmentClassName,
                                             Bundle fragmentArgs,
                                             boolean clearBackStack) {
        return new AutoValue_BaseFragmentParams(fragmentClassName, fragmentArgs, clearBackStack);
    }

    public abstract String fragmentClassName();
    public abstract Bundle fragmentArgs();
    public abstract boolean clearBackStack();

    /**
     * getCanonicalName gives the dotted class name, which is null for anonymous or local classes,
     * and getArguments is null when the fragment was never given arguments.
     */
    public static BaseFragmentParams create(BaseFragment fragment, boolean clearBackStack) {
        return create(fragment.getClass().getCanonicalName(),
                      fragment.getArguments(),
                      clearBackStack);
    }

    /**
     * Leaves the back stack intact.
     */
    public static BaseFragmentParams create(BaseFragment fragment) {
        return create(fragment, false);
    }
}
