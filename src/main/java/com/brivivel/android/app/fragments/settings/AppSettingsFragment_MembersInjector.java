package com.brivivel.android.app.fragments.settings;

import c.b_2;

import com.brivivel.android.app.fragments.base.BaseLogoutFragment_MembersInjector;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.a.a_2;

public final class AppSettingsFragment_MembersInjector implements b_2<AppSettingsFragment> {
  private final a_2<String> appIdProvider;
  private final a_2<RpcApi> rpcApiProvider;
  private final a_2<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  public AppSettingsFragment_MembersInjector(
      a_2<String> appIdProvider,
      a_2<RpcApi> rpcApiProvider,
      a_2<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
  }

  public static b_2<AppSettingsFragment> create(
      a_2<String> appIdProvider,
      a_2<RpcApi> rpcApiProvider,
      a_2<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    return new AppSettingsFragment_MembersInjector(appIdProvider, rpcApiProvider, mProfileReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(AppSettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseLogoutFragment_MembersInjector.injectAppId(instance, appIdProvider);
    BaseLogoutFragment_MembersInjector.injectRpcApi(instance, rpcApiProvider);
    BaseLogoutFragment_MembersInjector.injectMProfileReactiveDataset(instance, mProfileReactiveDatasetProvider);
  }
}
