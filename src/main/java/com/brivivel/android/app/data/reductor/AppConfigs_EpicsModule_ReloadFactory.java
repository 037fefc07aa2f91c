/*
 * Dagger factory producing an AppStageEpic from AppConfigs.EpicsModule.reload, fetching an RpcApi
 * from its Provider on each get call.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class AppConfigs_EpicsModule_ReloadFactory implements Factory<AppStageEpic> {
  private final AppConfigs.EpicsModule module;
  private final Provider<RpcApi> rpcApiProvider;

  public AppConfigs_EpicsModule_ReloadFactory(AppConfigs.EpicsModule module, Provider<RpcApi> rpcApiProvider) {  
    assert module != null;
    this.module = module;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public AppStageEpic get() {  
    // Guards against the module returning null; checkNotNull throws NullPointerException carrying
    // the message.
    return Preconditions.checkNotNull(
        module.reload(rpcApiProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction path; it adds no checks beyond the constructor's asserts.
   */
  public static Factory<AppStageEpic> create(AppConfigs.EpicsModule module, Provider<RpcApi> rpcApiProvider) {  
    return new AppConfigs_EpicsModule_ReloadFactory(module, rpcApiProvider);
  }

  /** Proxies {@link AppConfigs.EpicsModule#reload(RpcApi)}. */
  public static AppStageEpic proxyReload(AppConfigs.EpicsModule instance, RpcApi api) {  
    // Unlike get, this direct call skips the null check and returns whatever reload gives.
    return instance.reload(api);
  }
}
