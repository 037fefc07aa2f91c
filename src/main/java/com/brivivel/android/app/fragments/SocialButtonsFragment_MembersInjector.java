/*
 * Dagger members injector that gives a SocialButtonsFragment its HubSettingsReactiveDataset.
 * injectMembers rejects a null fragment, then assigns the field from the provider. The static
 * injectHubSettingsDataset performs the same assignment without the null check.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;

import javax.inject.Provider;

public final class SocialButtonsFragment_MembersInjector implements MembersInjector<SocialButtonsFragment> {
  private final Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider;

  public SocialButtonsFragment_MembersInjector(
      Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    assert hubSettingsDatasetProvider != null;
    this.hubSettingsDatasetProvider = hubSettingsDatasetProvider;
  }

  public static MembersInjector<SocialButtonsFragment> create(
      Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    return new SocialButtonsFragment_MembersInjector(
        hubSettingsDatasetProvider);
  }

  @Override
  public void injectMembers(SocialButtonsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so whether each fragment shares one dataset
    // depends on the provider.
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }

  /**
   * Sets the field directly from the provider; a null instance fails only when the field is
   * assigned.
   */
  public static void injectHubSettingsDataset(
      SocialButtonsFragment instance, Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }
}
