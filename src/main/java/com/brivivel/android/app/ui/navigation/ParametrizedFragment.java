/*
 * Empty marker binding a fragment class to its ContentParams type at compile time.
 */
package com.brivivel.android.app.ui.navigation;

public interface ParametrizedFragment<Params extends ContentParams> {
}
