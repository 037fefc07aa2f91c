package com.brivivel.android.app.fragments.schedule;

import c.b_2;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.a.a_2;

public final class SessionPollsFragment_MembersInjector implements b_2<SessionPollsFragment> {
  private final a_2<RpcApi> rpcApiProvider;
  private final a_2<KeenHelper> mKeenHelperProvider;
  private final a_2<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider;

  public SessionPollsFragment_MembersInjector(
      a_2<RpcApi> rpcApiProvider,
      a_2<KeenHelper> mKeenHelperProvider,
      a_2<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mHubSettingsReactiveDatasetProvider != null;
    this.mHubSettingsReactiveDatasetProvider = mHubSettingsReactiveDatasetProvider;
  }

  public static b_2<SessionPollsFragment> create(
      a_2<RpcApi> rpcApiProvider,
      a_2<KeenHelper> mKeenHelperProvider,
      a_2<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    return new SessionPollsFragment_MembersInjector(rpcApiProvider, mKeenHelperProvider, mHubSettingsReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(SessionPollsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
    instance.keenHelper = mKeenHelperProvider.get();
    instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
  }

  public static void injectRpcApi(SessionPollsFragment instance, a_2<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectMKeenHelper(SessionPollsFragment instance, a_2<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectMHubSettingsReactiveDataset(SessionPollsFragment instance, a_2<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
  }
}
