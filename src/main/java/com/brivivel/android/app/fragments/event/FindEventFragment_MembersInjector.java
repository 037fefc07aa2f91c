/*
 * Sets the rpcApi field of a FindEventFragment from a Provider, either through an injector made by
 * create or through the static injectRpcApi helper. Each injection takes a new get from the
 * provider.
 */
package com.brivivel.android.app.fragments.event;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class FindEventFragment_MembersInjector implements MembersInjector<FindEventFragment> {
  private final Provider<RpcApi> rpcApiProvider;

  public FindEventFragment_MembersInjector(Provider<RpcApi> rpcApiProvider) {
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  public static MembersInjector<FindEventFragment> create(Provider<RpcApi> rpcApiProvider) {
    return new FindEventFragment_MembersInjector(rpcApiProvider);
  }

  @Override
  public void injectMembers(FindEventFragment instance) {
    // A null fragment is rejected with a clear message before any field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectRpcApi(FindEventFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }
}
