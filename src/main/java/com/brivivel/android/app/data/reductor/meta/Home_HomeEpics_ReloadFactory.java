package com.brivivel.android.app.data.reductor.meta;

import c.a.d_2;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.a.a_2;

public final class Home_HomeEpics_ReloadFactory implements d_2<GlobalAppEpic> {
  private final Home.HomeEpics module;
  private final a_2<RpcApi> rpcApiProvider;
  public Home_HomeEpics_ReloadFactory(
      Home.HomeEpics module,
      a_2<RpcApi> rpcApiProvider) {
    assert module != null;
    this.module = module;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }
  @Override
  public GlobalAppEpic get() {
    GlobalAppEpic result = proxyReload(module, rpcApiProvider.get());
    if (result == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
  public static d_2<GlobalAppEpic> create(
      Home.HomeEpics module,
      a_2<RpcApi> rpcApiProvider) {
    return new Home_HomeEpics_ReloadFactory(module, rpcApiProvider);
  }
  public static GlobalAppEpic proxyReload(
      Home.HomeEpics instance,
      RpcApi api) {
    return instance.reload(api);
  }
}
