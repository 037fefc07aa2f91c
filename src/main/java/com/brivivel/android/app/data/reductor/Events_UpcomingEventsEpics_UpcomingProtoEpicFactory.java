/*
 * Supplies Dagger with the upcoming-events proto epic: each get() takes an RpcApi from its
 * provider, passes it to the module's upcomingProtoEpic method and rejects a null result. The
 * static create method builds such a factory, and the proxy method calls the module method
 * directly without one.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class Events_UpcomingEventsEpics_UpcomingProtoEpicFactory
    implements Factory<Events.ProtoEventsEpics> {
  private final Events.UpcomingEventsEpics module;

  private final Provider<RpcApi> rpcApiProvider;

  public Events_UpcomingEventsEpics_UpcomingProtoEpicFactory(
      Events.UpcomingEventsEpics module, Provider<RpcApi> rpcApiProvider) {
    assert module != null;
    this.module = module;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public Events.ProtoEventsEpics get() {
    // A new RpcApi is requested on every call, so no epic is cached here. A null from the module
    // fails with the given message instead of being handed to callers.
    return Preconditions.checkNotNull(
        module.upcomingProtoEpic(rpcApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Events.ProtoEventsEpics> create(
      Events.UpcomingEventsEpics module, Provider<RpcApi> rpcApiProvider) {
    return new Events_UpcomingEventsEpics_UpcomingProtoEpicFactory(module, rpcApiProvider);
  }

  /** Proxies {@link Events.UpcomingEventsEpics#upcomingProtoEpic(RpcApi)}. */
  public static Events.ProtoEventsEpics proxyUpcomingProtoEpic(
      Events.UpcomingEventsEpics instance, RpcApi rpcApi) {
    return instance.upcomingProtoEpic(rpcApi);
  }
}
