package com.brivivel.android.app.providers.datasets;

import c.b_2;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.a.a_2;

public final class ProfileReactiveDataset_MembersInjector implements b_2<ProfileReactiveDataset> {
  private final a_2<RpcApi> rpcApiProvider;

  public ProfileReactiveDataset_MembersInjector(a_2<RpcApi> rpcApiProvider) {    
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  public static b_2<ProfileReactiveDataset> create(a_2<RpcApi> rpcApiProvider) {    
    return new ProfileReactiveDataset_MembersInjector(rpcApiProvider);
  }

  @Override
  public void injectMembers(ProfileReactiveDataset instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectRpcApi(ProfileReactiveDataset instance, a_2<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }
}
