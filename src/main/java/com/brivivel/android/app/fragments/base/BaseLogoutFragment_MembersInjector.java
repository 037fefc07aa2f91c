/*
 * Writes the app id, the RPC API and the profile dataset into a BaseLogoutFragment. injectMembers
 * rejects a null fragment, then calls each stored provider once and assigns the result to the
 * matching field. The static methods do the same for one field each, without the null check.
 */
package com.brivivel.android.app.fragments.base;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class BaseLogoutFragment_MembersInjector implements MembersInjector<BaseLogoutFragment> {
  private final Provider<String> appIdProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  public BaseLogoutFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    // Checked only when assertions are enabled; otherwise a null provider shows up later as a
    // NullPointerException inside injectMembers.
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
  }

  public static MembersInjector<BaseLogoutFragment> create(
      Provider<String> appIdProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    return new BaseLogoutFragment_MembersInjector(
        appIdProvider, rpcApiProvider, mProfileReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(BaseLogoutFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in this order; if a provider throws, earlier fields stay set and later ones stay
    // unset.
    instance.appId = appIdProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.profileReactiveDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectAppId(BaseLogoutFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectRpcApi(BaseLogoutFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  /**
   * Writes the field profileReactiveDataset, whose name differs from the provider's.
   */
  public static void injectMProfileReactiveDataset(BaseLogoutFragment instance,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileReactiveDataset = mProfileReactiveDatasetProvider.get();
  }
}
