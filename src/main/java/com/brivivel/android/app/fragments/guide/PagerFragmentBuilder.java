package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;

public final class PagerFragmentBuilder {
  private final Bundle mArguments;

  /**
   * Creates a new {@link PagerFragment} with the given required arguments.
   */
  public static PagerFragment newPagerFragment(String featureId, String featureName) {
    return new PagerFragmentBuilder(featureId, featureName).build();
  }

  /**
   * Creates a builder for a {@link PagerFragment} fragment.
   */
  public PagerFragmentBuilder(String featureId, String featureName) {
    mArguments = new Bundle();
    mArguments.putString("featureId", featureId);
    mArguments.putString("featureName", featureName);
  }

  public PagerFragmentBuilder searchEnabled(boolean searchEnabled) {
    mArguments.putBoolean("searchEnabled", searchEnabled);
    return this;
  }

  /**
   * Reads the arguments bundle of the given {@link PagerFragment} into its fields.
   */
  public static final void injectArguments(PagerFragment instance) {
    final Bundle args = instance.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("featureId")) {
      throw new IllegalStateException("required argument featureId is not set");
    }
    instance.featureId = args.getString("featureId");
    if (!args.containsKey("featureName")) {
      throw new IllegalStateException("required argument featureName is not set");
    }
    instance.featureName = args.getString("featureName");
    if (args != null && args.containsKey("searchEnabled")) {
      instance.searchEnabled = args.getBoolean("searchEnabled");
    }
  }

  /**
   * Creates a new instance of {@link PagerFragment}.
   */
  public PagerFragment build() {
    PagerFragment fragment = new PagerFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Sets the arguments from this builder on a passed instance of  {@link PagerFragment}.
   */
  public <F extends PagerFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
