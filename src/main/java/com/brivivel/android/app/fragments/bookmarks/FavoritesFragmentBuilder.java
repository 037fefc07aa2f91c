/*
 * Packs an app id and an event id into an argument Bundle, attaches it to a FavoritesFragment, and
 * later copies both values back into the fragment's fields. The constructor fills the Bundle and
 * build() hands it to a new or given fragment. injectArguments can only succeed after that, once
 * arguments are set.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.os.Bundle;

public final class FavoritesFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public FavoritesFragmentBuilder (String appId, String eventId) {
    mArguments.putString("appId", appId);
    mArguments.putString("eventId", eventId);
  }

  public static FavoritesFragment newFavoritesFragment(String appId, String eventId) {
    return new FavoritesFragmentBuilder(appId, eventId).build();
  }
  /**
   * Throws IllegalStateException if the fragment has no arguments or lacks either key. eventId is
   * checked and assigned before appId, so a missing appId leaves eventId already set.
   */
  public static final void injectArguments(FavoritesFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("eventId")) {
      throw new IllegalStateException("required argument eventId is not set");
    }
    fragment.eventId = args.getString("eventId");
    if (!args.containsKey("appId")) {
      throw new IllegalStateException("required argument appId is not set");
    }
    fragment.appId = args.getString("appId");
  }

  public FavoritesFragment build() {
    FavoritesFragment fragment = new FavoritesFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a subclass instance receive the same arguments and come back typed as that subclass.
   */
  public <F extends FavoritesFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }

}
