/*
 * Assigns the fragment's rpcApi field from a provider. injectMembers rejects a null fragment,
 * while the static injectRpcApi performs the same assignment without that check. Each injection
 * calls get() on the provider again, so whether fragments share one RpcApi depends on the
 * provider.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class NewsQueryFragment_MembersInjector implements MembersInjector<NewsQueryFragment> {
  private final Provider<RpcApi> rpcApiProvider;

  public NewsQueryFragment_MembersInjector(Provider<RpcApi> rpcApiProvider) {
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  public static MembersInjector<NewsQueryFragment> create(Provider<RpcApi> rpcApiProvider) {
    return new NewsQueryFragment_MembersInjector(rpcApiProvider);
  }

  @Override
  public void injectMembers(NewsQueryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectRpcApi(NewsQueryFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }
}
