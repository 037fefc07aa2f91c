/*
 * Hands Dagger an AppStageEpic built by the module's reload method from an RpcApi fetched on each
 * get; create wraps a module and provider, and proxyReload calls reload directly.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class AppSettings_EpicsModule_ReloadFactory
    implements Factory<AppStageEpic> {
  private final AppSettings.EpicsModule module;

  private final Provider<RpcApi> rpcApiProvider;

  public AppSettings_EpicsModule_ReloadFactory(
      AppSettings.EpicsModule module, Provider<RpcApi> rpcApiProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public AppStageEpic get() {
    // Calling get twice invokes reload twice with whatever RpcApi the provider then returns; a
    // null epic throws here instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.reload(rpcApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(
      AppSettings.EpicsModule module, Provider<RpcApi> rpcApiProvider) {
    return new AppSettings_EpicsModule_ReloadFactory(module, rpcApiProvider);
  }

  /** Proxies {@link AppSettings.EpicsModule#reload(RpcApi)}. */
  public static AppStageEpic proxyReload(AppSettings.EpicsModule instance, RpcApi rpcApi) {
    return instance.reload(rpcApi);
  }
}
