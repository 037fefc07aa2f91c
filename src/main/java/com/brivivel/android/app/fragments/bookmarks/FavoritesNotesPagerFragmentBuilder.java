/*
 * Packs appId, eventId and an optional featureId into a Bundle under fixed string keys and
 * attaches it to a fragment. injectArguments reads the same keys back into the fragment's fields,
 * so the key strings must stay identical in both places.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.os.Bundle;

public final class FavoritesNotesPagerFragmentBuilder {
  private final Bundle mArguments;

  /**
   * Both ids are required: injectArguments throws if either key is missing, though a null value
   * passes because only the key's presence is checked.
   */
  public FavoritesNotesPagerFragmentBuilder(String appId, String eventId) {
    mArguments = new Bundle();
    mArguments.putString("appId", appId);
    mArguments.putString("eventId", eventId);
  }

  public static FavoritesNotesPagerFragment newFavoritesNotesPagerFragment(String appId,
      String eventId) {
    return new FavoritesNotesPagerFragmentBuilder(appId, eventId).build();
  }

  public FavoritesNotesPagerFragmentBuilder featureId(String featureId) {
    // Optional; when this key is absent, injectArguments leaves the fragment's featureId
    // untouched.
    mArguments.putString("featureId", featureId);
    return this;
  }

  /**
   * Copies the arguments of {@code target} into its fields.
   *
   * @throws IllegalStateException if no arguments are set or a required one is missing
   */
  public static final void injectArguments(FavoritesNotesPagerFragment target) {
    final Bundle bundle = target.getArguments();
    if (bundle == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!bundle.containsKey("eventId")) {
      throw new IllegalStateException("required argument eventId is not set");
    }
    target.eventId = bundle.getString("eventId");
    if (!bundle.containsKey("appId")) {
      throw new IllegalStateException("required argument appId is not set");
    }
    target.appId = bundle.getString("appId");
    if (bundle != null && bundle.containsKey("featureId")) {
      target.featureId = bundle.getString("featureId");
    }
  }

  public FavoritesNotesPagerFragment build() {
    FavoritesNotesPagerFragment fragment = new FavoritesNotesPagerFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches this builder's Bundle to a fragment the caller supplies, such as a subclass instance.
   */
  public <F extends FavoritesNotesPagerFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
