/*
 * Fills the profileDataset and rpcApi fields of a PoweredByBrivivelFragment from two Dagger
 * Providers stored at construction. injectMembers rejects a null fragment, then calls get() on
 * each provider and assigns the results in that order. The static inject methods each set one
 * field from a provider the caller supplies.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class PoweredByBrivivelFragment_MembersInjector
    implements MembersInjector<PoweredByBrivivelFragment> {
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<RpcApi> rpcApiProvider;

  public PoweredByBrivivelFragment_MembersInjector(
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<RpcApi> rpcApiProvider) {
    // These null checks run only with assertions enabled. Otherwise a null provider fails at get()
    // during injection.
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  public static MembersInjector<PoweredByBrivivelFragment> create(
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<RpcApi> rpcApiProvider) {
    return new PoweredByBrivivelFragment_MembersInjector(
        mProfileReactiveDatasetProvider, rpcApiProvider);
  }

  @Override
  public void injectMembers(PoweredByBrivivelFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // profileDataset is assigned before rpcApi, so if the second provider throws, the first field
    // is already set.
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
    instance.rpcApi = rpcApiProvider.get();
  }

  /**
   * Sets only profileDataset and skips the null check on the fragment that injectMembers makes.
   */
  public static void injectMProfileReactiveDataset(PoweredByBrivivelFragment instance,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectRpcApi(PoweredByBrivivelFragment instance,
      Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }
}
