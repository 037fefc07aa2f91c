/*
 * Abstracts activity-based or fragment-based launching, so handlers can create and open fragments
 * without knowing the caller.
 */
package com.brivivel.android.app.ui.navigation;

import android.os.Bundle;

import com.brivivel.android.app.fragments.base.BaseFragment;

interface Navigator {
    void startFragment(BaseFragment fragment, boolean clearBackstack, Integer requestCode);
    BaseFragment instantiateFragment(String fragmentClassName, Bundle fragmentArguments);
}
