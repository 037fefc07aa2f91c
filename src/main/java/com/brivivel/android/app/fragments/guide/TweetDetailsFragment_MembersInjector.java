/*
 * Sets the single injected field of TweetDetailsFragment, its hub settings dataset, from a Dagger
 * provider that is asked for a value on each injectMembers call rather than at construction.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;

import javax.inject.Provider;

public final class TweetDetailsFragment_MembersInjector implements MembersInjector<TweetDetailsFragment> {
  private final Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider;

  public TweetDetailsFragment_MembersInjector(
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    // Only runs with JVM assertions enabled. Otherwise a null provider shows up as a
    // NullPointerException on the first injection.
    assert mHubSettingsReactiveDatasetProvider != null;
    this.mHubSettingsReactiveDatasetProvider = mHubSettingsReactiveDatasetProvider;
  }

  public static MembersInjector<TweetDetailsFragment> create(
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    return new TweetDetailsFragment_MembersInjector(mHubSettingsReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(TweetDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mHubSettingsReactiveDataset = mHubSettingsReactiveDatasetProvider.get();
  }

  /**
   * Static form of the same assignment for use by other code. It skips the null check on instance
   * that injectMembers performs.
   */
  public static void injectMHubSettingsReactiveDataset(
      TweetDetailsFragment instance,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    instance.mHubSettingsReactiveDataset = mHubSettingsReactiveDatasetProvider.get();
  }
}
