/*
 * Stores featureId and featureName in a Bundle under the keys "featureId" and "featureName", and
 * attaches it to a new or given MapFeatureFragment. injectArguments reads them back into the
 * fragment's fields, and throws IllegalStateException when the bundle or either key is missing. A
 * key that is present with a null value passes the check and leaves the field null.
 */
package com.brivivel.android.app.fragments.maps;

import android.os.Bundle;

public final class MapFeatureFragmentBuilder {
  private final Bundle mArguments;

  public MapFeatureFragmentBuilder(String featureId, String featureName) {
    this.mArguments = new Bundle();
    this.mArguments.putString("featureId", featureId);
    this.mArguments.putString("featureName", featureName);
  }

  public static MapFeatureFragment newMapFeatureFragment(String featureId, String featureName) {
    return new MapFeatureFragmentBuilder(featureId, featureName).build();
  }

  public static final void injectArguments(MapFeatureFragment fragment) {
    Bundle args = fragment.getArguments();
    if(args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    Bundle $ = args;
    if(!$.containsKey("featureId")) {
      throw new IllegalStateException("required argument featureId is not set");
    }
    fragment.featureId = $.getString("featureId");
    if(!$.containsKey("featureName")) {
      throw new IllegalStateException("required argument featureName is not set");
    }
    fragment.featureName = $.getString("featureName");
  }

  public MapFeatureFragment build() {
    MapFeatureFragment fragment = new MapFeatureFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @SuppressWarnings({
      "unchecked",
      "unused"
  })
  public <F extends MapFeatureFragment> F build(F fragment) {
    // Replaces any arguments the fragment already had. Each fragment built from one builder shares
    // the same Bundle instance.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
