/*
 * Fills the rpcApi field of an already constructed ProfileReactiveDataset from its provider.
 */
package com.brivivel.android.app.providers.datasets;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class ProfileReactiveDataset_MembersInjector implements MembersInjector<ProfileReactiveDataset> {
  private final Provider<RpcApi> rpcApiProvider;

  public ProfileReactiveDataset_MembersInjector(Provider<RpcApi> rpcApiProvider) {    
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  public static MembersInjector<ProfileReactiveDataset> create(Provider<RpcApi> rpcApiProvider) {    
    return new ProfileReactiveDataset_MembersInjector(rpcApiProvider);
  }

  @Override
  public void injectMembers(ProfileReactiveDataset instance) {
    // A null instance is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
  }

  /**
   * Single-field variant that does no null check, so a null instance fails at the field
   * assignment.
   */
  public static void injectRpcApi(ProfileReactiveDataset instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }
}
