/*
 * Dagger members injector that sets an AttendeeFilterFragment's badgeTagsReactiveDataset field
 * with a value taken from the given provider at injection time.
 */
package com.brivivel.android.app.fragments.guide.filter;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;

import javax.inject.Provider;

public final class AttendeeFilterFragment_MembersInjector implements MembersInjector<AttendeeFilterFragment> {
  private final Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider;

  public AttendeeFilterFragment_MembersInjector(
      Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider) {
    // The check runs only when JVM assertions are enabled; otherwise a null provider is stored.
    assert badgeTagsReactiveDatasetProvider != null;
    this.badgeTagsReactiveDatasetProvider = badgeTagsReactiveDatasetProvider;
  }

  public static MembersInjector<AttendeeFilterFragment> create(
      Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider) {
    return new AttendeeFilterFragment_MembersInjector(badgeTagsReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(AttendeeFilterFragment instance) {
    // A null fragment fails here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() anew, so whether fragments share one dataset depends on the
    // provider.
    instance.badgeTagsReactiveDataset = badgeTagsReactiveDatasetProvider.get();
  }

  /**
   * Does the same assignment as injectMembers but without its null check on the fragment.
   */
  public static void injectBadgeTagsReactiveDataset(
      AttendeeFilterFragment instance, Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider) {
    instance.badgeTagsReactiveDataset = badgeTagsReactiveDatasetProvider.get();
  }
}
