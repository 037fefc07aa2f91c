/*
 * Dagger factory that supplies the reload GlobalAppEpic by calling Home.HomeEpics.reload with an
 * RpcApi taken fresh from its provider on each get. A null result raises NullPointerException.
 */
package com.brivivel.android.app.data.reductor.meta;

import dagger.internal.Factory;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class Home_HomeEpics_ReloadFactory implements Factory<GlobalAppEpic> {
  private final Home.HomeEpics module;
  private final Provider<RpcApi> rpcApiProvider;
  public Home_HomeEpics_ReloadFactory(
      Home.HomeEpics module,
      Provider<RpcApi> rpcApiProvider) {
    // Asserts only run when assertions are enabled, so null arguments are not always rejected
    // here.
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
  public static Factory<GlobalAppEpic> create(
      Home.HomeEpics module,
      Provider<RpcApi> rpcApiProvider) {
    return new Home_HomeEpics_ReloadFactory(module, rpcApiProvider);
  }
  /**
   * Static entry point that calls the module method directly with a given API.
   */
  public static GlobalAppEpic proxyReload(
      Home.HomeEpics instance,
      RpcApi api) {
    return instance.reload(api);
  }
}
