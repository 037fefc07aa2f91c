/*
 * Sets the rpcApi field of a ResetPasswordStep1Fragment from a provider that is fixed when the
 * injector is built.
 */
package com.brivivel.android.app.fragments.profile;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class ResetPasswordStep1Fragment_MembersInjector implements MembersInjector<ResetPasswordStep1Fragment> {
  private final Provider<RpcApi> rpcApiProvider;

  public ResetPasswordStep1Fragment_MembersInjector(Provider<RpcApi> rpcApiProvider) {
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  public static MembersInjector<ResetPasswordStep1Fragment> create(Provider<RpcApi> rpcApiProvider) {
    return new ResetPasswordStep1Fragment_MembersInjector(rpcApiProvider);
  }

  @Override
  public void injectMembers(ResetPasswordStep1Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every injection, so whether two fragments share one RpcApi depends on how the
    // provider is scoped.
    instance.rpcApi = rpcApiProvider.get();
  }

  /**
   * Does the same assignment without the null check, so a null instance fails with a plain
   * NullPointerException when the field is accessed.
   */
  public static void injectRpcApi(ResetPasswordStep1Fragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }
}
