/*
 * Injects an AppSettingsFragment by passing its three providers to
 * BaseLogoutFragment_MembersInjector's static helpers, so only the base-class fields (app id,
 * rpcApi and the profile dataset) are set. AppSettingsFragment declares no injected fields of its
 * own, so nothing else needs filling.
 */
package com.brivivel.android.app.fragments.settings;

import dagger.MembersInjector;

import com.brivivel.android.app.fragments.base.BaseLogoutFragment_MembersInjector;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class AppSettingsFragment_MembersInjector implements MembersInjector<AppSettingsFragment> {
  /**
   * Supplies the String handed to the base class's injectAppId.
   */
  private final Provider<String> appIdProvider;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  public AppSettingsFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
  }

  public static MembersInjector<AppSettingsFragment> create(
      Provider<String> appIdProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    return new AppSettingsFragment_MembersInjector(appIdProvider, rpcApiProvider, mProfileReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(AppSettingsFragment instance) {
    // Checked here because the delegated static helpers do no null check of their own.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All three providers are read during this single call, so the fragment sees the values
    // current at injection time.
    BaseLogoutFragment_MembersInjector.injectAppId(instance, appIdProvider);
    BaseLogoutFragment_MembersInjector.injectRpcApi(instance, rpcApiProvider);
    BaseLogoutFragment_MembersInjector.injectMProfileReactiveDataset(instance, mProfileReactiveDatasetProvider);
  }
}
