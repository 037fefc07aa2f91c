/*
 * Fills MapListFragment's keenHelper and bookmarkController from two providers, either both at
 * once through injectMembers or one field at a time through the static helpers.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import javax.inject.Provider;

public final class MapListFragment_MembersInjector implements MembersInjector<MapListFragment> {
  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  public MapListFragment_MembersInjector(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    // These asserts check nothing unless the JVM runs with assertions enabled; otherwise a null
    // provider only shows up as a NullPointerException when get is called.
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;
  }

  public static MembersInjector<MapListFragment> create(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    return new MapListFragment_MembersInjector(mKeenHelperProvider, mBookmarkControllerProvider);
  }

  @Override
  public void injectMembers(MapListFragment instance) {
    // A null instance is rejected up front. Each call asks the providers afresh, so whether
    // fragments share objects depends on how the providers are scoped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.keenHelper = mKeenHelperProvider.get();
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }

  public static void injectMKeenHelper(
      MapListFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectMBookmarkController(
      MapListFragment instance, Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }
}
