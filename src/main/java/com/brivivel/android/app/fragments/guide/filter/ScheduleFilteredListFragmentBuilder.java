/*
 * Stores the fragment arguments in a Bundle: the feature id under "paramFeatureID" and an optional
 * filter under "filterData". build attaches that Bundle to a new or given fragment, and
 * injectArguments reads it back into the fragment's fields.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Bundle;

public final class ScheduleFilteredListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /** Required argument builder for ScheduleFilteredListFragment */

  public ScheduleFilteredListFragmentBuilder(String featureId) {
    this.mArguments.putString("paramFeatureID", featureId);
  }

  public static ScheduleFilteredListFragment newScheduleFilteredListFragment(String featureId) {
    return new ScheduleFilteredListFragmentBuilder(featureId).build();
  }

  public ScheduleFilteredListFragmentBuilder filterData(
      ScheduleFiltersFragment.ScheduleFilterData filterData) {
    mArguments.putParcelable("filterData", filterData);
    return this;
  }

  /**
   * filterData is optional and read first; a missing Bundle or a missing feature id throws
   * IllegalStateException.
   */
  public static final void injectArguments(ScheduleFilteredListFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (args != null && args.containsKey("filterData")) {
      target.filterData = args.getParcelable("filterData");
    }
    if (!args.containsKey("paramFeatureID")) {
      throw new IllegalStateException("required argument paramFeatureID is not set");
    }
    target.featureId = args.getString("paramFeatureID");
  }

  public ScheduleFilteredListFragment build() {
    ScheduleFilteredListFragment fragment = new ScheduleFilteredListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the same Bundle instance to a caller-made fragment, such as a subclass; calling build
   * more than once shares that Bundle.
   */
  public <F extends ScheduleFilteredListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
