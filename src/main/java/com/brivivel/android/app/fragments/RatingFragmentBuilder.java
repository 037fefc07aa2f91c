/*
 * Packs the four fragment arguments into a Bundle and copies them back into a RatingFragment's
 * fields. newRatingFragment and build attach this builder's Bundle to the fragment.
 * injectArguments must run before those fields are read, and it throws IllegalStateException when
 * the fragment has no arguments or any of the four keys is absent. Every build call on one builder
 * passes the same Bundle instance.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;

public final class RatingFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public RatingFragmentBuilder(String appId, String eventId, String targetId, String title) {
    // These keys must match the ones injectArguments reads back.
    mArguments.putString("appId", appId);
    mArguments.putString("eventId", eventId);
    mArguments.putString("targetId", targetId);
    mArguments.putString("title", title);
  }

  public static RatingFragment newRatingFragment(String appId, String eventId, String targetId,
      String title) {
    return new RatingFragmentBuilder(appId, eventId, targetId, title).build();
  }

  public static final void injectArguments(RatingFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Only the key's presence is checked, so a key stored with a null value passes and leaves the
    // field null.
    if (!args.containsKey("targetId")) {
      throw new IllegalStateException("required argument targetId is not set");
    }
    fragment.targetId = args.getString("targetId");
    if (!args.containsKey("appId")) {
      throw new IllegalStateException("required argument appId is not set");
    }
    fragment.appId = args.getString("appId");
    if (!args.containsKey("title")) {
      throw new IllegalStateException("required argument title is not set");
    }
    fragment.title = args.getString("title");
    if (!args.containsKey("eventId")) {
      throw new IllegalStateException("required argument eventId is not set");
    }
    fragment.eventId = args.getString("eventId");
  }

  public RatingFragment build() {
    RatingFragment fragment = new RatingFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Sets the same arguments on a caller-supplied instance, which may be a subclass, and returns it
   * typed as given.
   */
  public <F extends RatingFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
