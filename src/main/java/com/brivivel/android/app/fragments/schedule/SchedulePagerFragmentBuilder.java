/*
 * Packs a feature id and title into an arguments Bundle for SchedulePagerFragment and later reads
 * them back into its fields. build and newSchedulePagerFragment attach the Bundle to a new
 * fragment, while build(F) attaches it to an instance the caller supplies. injectArguments checks
 * that both keys are present and copies them into featureId and title.
 */
package com.brivivel.android.app.fragments.schedule;

import android.os.Bundle;

public final class SchedulePagerFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public SchedulePagerFragmentBuilder(String featureId, String title) {
    mArguments.putString("featureId", featureId);
    mArguments.putString("title", title);
  }

  public static final void injectArguments(SchedulePagerFragment fragment) {
    Bundle args = fragment.getArguments();
    // Fails when the fragment was created without any arguments.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // containsKey only checks that the key is present, so a key stored with a null value passes
    // and leaves the field null.
    if (!args.containsKey("featureId")) {
      throw new IllegalStateException("required argument featureId is not set");
    }
    fragment.featureId = args.getString("featureId");
    if (!args.containsKey("title")) {
      throw new IllegalStateException("required argument title is not set");
    }
    fragment.title = args.getString("title");
  }

  public SchedulePagerFragment build() {
    SchedulePagerFragment fragment = new SchedulePagerFragment();
    // The same Bundle instance is set on every fragment built from one builder, so those fragments
    // share one arguments object.
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static SchedulePagerFragment newSchedulePagerFragment(String featureId, String title) {
    return new SchedulePagerFragmentBuilder(featureId, title).build();
  }

  public <F extends SchedulePagerFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
