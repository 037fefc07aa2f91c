/*
 * Fills the fragment's keenHelper and bookmarkController fields from Dagger providers, calling get
 * on each at injection time. The constructor asserts that both providers are non-null,
 * injectMembers rejects a null fragment, and each static helper sets a single field.
 */
package com.brivivel.android.app.fragments.guide.filter;

import dagger.MembersInjector;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import javax.inject.Provider;

public final class MapsFilteredListFragment_MembersInjector implements MembersInjector<MapsFilteredListFragment> {
  private final Provider<KeenHelper> mKeenHelperProvider;
  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  public MapsFilteredListFragment_MembersInjector(Provider<KeenHelper> keenHelperProvider,
                                                  Provider<FollowBookmarkController> bookmarkControllerProvider) { 
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get.
    assert keenHelperProvider != null;
    this.mKeenHelperProvider = keenHelperProvider;
    assert bookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = bookmarkControllerProvider;
  }

  public static MembersInjector<MapsFilteredListFragment> create(
      Provider<KeenHelper> keenHelperProvider, Provider<FollowBookmarkController> bookmarkControllerProvider) {  
    return new MapsFilteredListFragment_MembersInjector(keenHelperProvider, bookmarkControllerProvider);
  }

  @Override
  public void injectMembers(MapsFilteredListFragment instance) {  
    // Fails before touching any field, with a message that names the cause rather than a bare
    // NullPointerException on assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the package-private fields directly, so this class must stay in the fragment's
    // package.
    instance.keenHelper = mKeenHelperProvider.get();
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }

  public static void injectMKeenHelper(MapsFilteredListFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectMBookmarkController(MapsFilteredListFragment instance, Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }
}
