/*
 * Supplies an AppStageEpic by passing an RpcApi from the held provider to the module's loadMore
 * method, and throws NullPointerException with the given message if loadMore returns null.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class Attendees_EpicsModule_LoadMoreFactory implements Factory<AppStageEpic> {
  private final Attendees.EpicsModule module;

  private final Provider<RpcApi> rpcApiProvider;

  public Attendees_EpicsModule_LoadMoreFactory(
      Attendees.EpicsModule module, Provider<RpcApi> rpcApiProvider) {
    // Null checks here depend on assertions being enabled; without them a null module surfaces
    // only when get runs.
    assert module != null;
    this.module = module;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public AppStageEpic get() {
    // The provider and loadMore are both invoked again on every get call.
    return Preconditions.checkNotNull(
        module.loadMore(rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(
      Attendees.EpicsModule module, Provider<RpcApi> rpcApiProvider) {
    return new Attendees_EpicsModule_LoadMoreFactory(module, rpcApiProvider);
  }

  /** Proxies {@link Attendees.EpicsModule#loadMore(RpcApi)}. */
  public static AppStageEpic proxyLoadMore(Attendees.EpicsModule instance, RpcApi rpcApi) {
    // No null check is applied here, unlike get.
    return instance.loadMore(rpcApi);
  }
}
