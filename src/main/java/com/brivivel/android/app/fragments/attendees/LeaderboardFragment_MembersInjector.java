/*
 * Fills a LeaderboardFragment's presenter and bookmarkController fields from two providers given
 * once at construction. Each injectMembers call pulls a fresh value from each provider, so whether
 * fragments share objects depends on those providers. The static inject methods each set one field
 * from a provider passed in per call.
 */
package com.brivivel.android.app.fragments.attendees;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.attendees.LeaderboardPresenter;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import javax.inject.Provider;

public final class LeaderboardFragment_MembersInjector implements MembersInjector<LeaderboardFragment> {
  private final Provider<LeaderboardPresenter> presenterProvider;
  private final Provider<FollowBookmarkController> bookmarkControllerProvider;

  public LeaderboardFragment_MembersInjector(Provider<LeaderboardPresenter> presenterProvider, Provider<FollowBookmarkController> bookmarkControllerProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert bookmarkControllerProvider != null;
    this.bookmarkControllerProvider = bookmarkControllerProvider;
  }

  public static MembersInjector<LeaderboardFragment> create(Provider<LeaderboardPresenter> presenterProvider, Provider<FollowBookmarkController> bookmarkControllerProvider) {
    return new LeaderboardFragment_MembersInjector(presenterProvider, bookmarkControllerProvider);
  }

  @Override
  public void injectMembers(LeaderboardFragment instance) {
    // A null fragment is rejected here with an explanatory message before any provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.bookmarkController = bookmarkControllerProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do no null check, so a null fragment fails on the
   * field write.
   */
  public static void injectPresenter(LeaderboardFragment instance, Provider<LeaderboardPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectBookmarkController(LeaderboardFragment instance, Provider<FollowBookmarkController> bookmarkControllerProvider) {
    instance.bookmarkController = bookmarkControllerProvider.get();
  }
}
