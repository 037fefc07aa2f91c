/*
 * Builds a FollowBookmarkController for Dagger from a BriefcaseHelper and an event id string taken
 * from two providers. The providers are stored at construction and read on each get call, so every
 * call builds a new controller with whatever values the providers return then.
 */
package com.brivivel.android.app.widget.controller;

import dagger.internal.Factory;

import com.brivivel.android.app.persistance.BriefcaseHelper;

import javax.inject.Provider;

public final class FollowBookmarkController_Factory implements Factory<FollowBookmarkController> {
  private final Provider<BriefcaseHelper> briefcaseHelperProvider;

  private final Provider<String> briefcaseEventIdProvider;

  public FollowBookmarkController_Factory(
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<String> briefcaseEventIdProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, in get.
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert briefcaseEventIdProvider != null;
    this.briefcaseEventIdProvider = briefcaseEventIdProvider;
  }

  @Override
  public FollowBookmarkController get() {
    return new FollowBookmarkController(
        briefcaseHelperProvider.get(), briefcaseEventIdProvider.get());
  }

  public static Factory<FollowBookmarkController> create(
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<String> briefcaseEventIdProvider) {
    return new FollowBookmarkController_Factory(briefcaseHelperProvider, briefcaseEventIdProvider);
  }
}
