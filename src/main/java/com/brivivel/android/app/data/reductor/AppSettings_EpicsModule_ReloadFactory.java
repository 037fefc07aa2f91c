package com.brivivel.android.app.data.reductor;

import c.a.d_2;
import c.a.g_2;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.a.a_2;

public final class AppSettings_EpicsModule_ReloadFactory
    implements d_2<AppStageEpic> {
  private final AppSettings.EpicsModule module;

  private final a_2<RpcApi> rpcApiProvider;

  public AppSettings_EpicsModule_ReloadFactory(
      AppSettings.EpicsModule module, a_2<RpcApi> rpcApiProvider) {
    assert module != null;
    this.module = module;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public AppStageEpic get() {
    return g_2.a(
        module.reload(rpcApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<AppStageEpic> create(
      AppSettings.EpicsModule module, a_2<RpcApi> rpcApiProvider) {
    return new AppSettings_EpicsModule_ReloadFactory(module, rpcApiProvider);
  }

  /** Proxies {@link AppSettings.EpicsModule#reload(RpcApi)}. */
  public static AppStageEpic proxyReload(AppSettings.EpicsModule instance, RpcApi rpcApi) {
    return instance.reload(rpcApi);
  }
}
