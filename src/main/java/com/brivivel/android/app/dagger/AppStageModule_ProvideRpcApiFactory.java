/*
 * Yields the RpcApi by passing an Rpcfit from its provider to AppStageModule.provideRpcApi, which
 * calls Rpcfit.create with the RpcApi class; a null result raises a NullPointerException.
 */
package com.brivivel.android.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.retroapi.Rpcfit;

import javax.inject.Provider;

public final class AppStageModule_ProvideRpcApiFactory implements Factory<RpcApi>  {
  private final AppStageModule module;
  private final Provider<Rpcfit> rpcfitProvider;

  public AppStageModule_ProvideRpcApiFactory(AppStageModule module, Provider<Rpcfit> rpcfitProvider) {
    assert module != null;
    this.module = module;
    assert rpcfitProvider != null;
    this.rpcfitProvider = rpcfitProvider;
  }

  @Override
  public RpcApi get() {    
    return Preconditions.checkNotNull(
        module.provideRpcApi(rpcfitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method; it is equivalent to calling the constructor with the same module and
   * provider.
   */
  public static Factory<RpcApi> create(AppStageModule module, Provider<Rpcfit> rpcfitProvider) {  
    return new AppStageModule_ProvideRpcApiFactory(module, rpcfitProvider);
  }
}
