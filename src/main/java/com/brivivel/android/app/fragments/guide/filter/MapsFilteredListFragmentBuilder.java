package com.brivivel.android.app.fragments.guide.filter;

import android.os.Bundle;

import com.brivivel.android.app.fragments.guide.MapFiltersFragment;

/**
 * A builder for {@link MapsFilteredListFragment}s that can set arguments for the created
 * fragment's arguments bundle and/or create a new instance of fragment with the given arguments.
 */
@SuppressWarnings("unused")
public final class MapsFilteredListFragmentBuilder {

  private final Bundle mArguments;

  public MapsFilteredListFragmentBuilder(String featureId) {
    mArguments = new Bundle();
    mArguments.putString("featureId", featureId);
  }

  /**
   * Returns a new instance of the {@link MapsFilteredListFragment} with the arguments.
   */
  public static MapsFilteredListFragment newMapsFilteredListFragment(String featureId) {
    return new MapsFilteredListFragmentBuilder(featureId)
      .build();
  }

  /**
   * Set the argument "filterData" to the given value.
   */
  public MapsFilteredListFragmentBuilder filterData(MapFiltersFragment.PlacesFilterData value) {
    mArguments.putParcelable("filterData", value);
    return this;
  }

  /**
   * Inject the arguments of the given Fragment into its fields.
   *
   * @throws IllegalStateException if any of the required arguments are not set.
   */
  public static final void injectArguments(MapsFilteredListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("featureId")) {
      throw new IllegalStateException("required argument featureId is not set");
    }
    fragment.featureId = args.getString("featureId");
    if(args != null && args.containsKey("filterData")) {
      fragment.filterData = (MapFiltersFragment.PlacesFilterData) args.getParcelable("filterData");
    }
  }

  /**
   * Returns a new instance of the {@link MapsFilteredListFragment} with the arguments.
   * The {@link MapsFilteredListFragment} will be created with the {@link MapsFilteredListFragment#MapsFilteredListFragment() default constructor}.
   * The returned fragment will be set up with the provided arguments.
   */
  public MapsFilteredListFragment build() {
    MapsFilteredListFragment fragment = new MapsFilteredListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Sets the arguments on the provided Fragment.
   */
  public <F extends MapsFilteredListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
