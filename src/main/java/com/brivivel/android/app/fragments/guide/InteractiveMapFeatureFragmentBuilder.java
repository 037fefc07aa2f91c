/*
 * Packs a feature id and name into an argument Bundle, attaches it to new
 * InteractiveMapFeatureFragment instances, and copies the values back into a fragment's fields.
 * The argument keys used when storing and reading must match. Reading throws IllegalStateException
 * when the arguments or either key are missing.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;

public final class InteractiveMapFeatureFragmentBuilder {
  /**
   * One Bundle per builder; every fragment built from the same builder is given this same Bundle
   * object.
   */
  private final Bundle mArguments;

  public InteractiveMapFeatureFragmentBuilder(String featureId, String featureName) {
    this.mArguments = new Bundle();
    this.mArguments.putString("featureId", featureId);
    this.mArguments.putString("featureName", featureName);
  }

  public static InteractiveMapFeatureFragment newInteractiveMapFeatureFragment(String featureId,
      String featureName) {
    return new InteractiveMapFeatureFragmentBuilder(featureId, featureName).build();
  }

  public static final void injectArguments(InteractiveMapFeatureFragment fragment) {
    Bundle args = fragment.getArguments();
    if(args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    Bundle $ = args;
    // containsKey only checks presence, so a key stored with a null value passes and the field
    // becomes null.
    if(!$.containsKey("featureId")) {
      throw new IllegalStateException("required argument featureId is not set");
    }
    fragment.featureId = $.getString("featureId");
    if(!$.containsKey("featureName")) {
      throw new IllegalStateException("required argument featureName is not set");
    }
    fragment.featureName = $.getString("featureName");
  }

  public InteractiveMapFeatureFragment build() {
    InteractiveMapFeatureFragment fragment = new InteractiveMapFeatureFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @SuppressWarnings({
      "unchecked",
      "unused"
  })
  public <F extends InteractiveMapFeatureFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
