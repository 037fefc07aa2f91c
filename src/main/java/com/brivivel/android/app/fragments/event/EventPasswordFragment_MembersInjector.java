/*
 * Sets the RpcApi and EventsProvider fields of an EventPasswordFragment from two providers kept
 * since construction. injectMembers takes one value from each provider per call, and the static
 * helpers set a single field from a given provider.
 */
package com.brivivel.android.app.fragments.event;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class EventPasswordFragment_MembersInjector implements MembersInjector<EventPasswordFragment> {
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<EventsProvider> eventsProvider;

  public EventPasswordFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider, Provider<EventsProvider> eventsProvider) {
    // These checks only run when Java assertions are enabled at runtime.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  public static MembersInjector<EventPasswordFragment> create(
      Provider<RpcApi> rpcApiProvider, Provider<EventsProvider> eventsProvider) {
    return new EventPasswordFragment_MembersInjector(rpcApiProvider, eventsProvider);
  }

  @Override
  public void injectMembers(EventPasswordFragment instance) {
    // The explicit check gives a clear message instead of failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether the same instance comes back depends on the
    // provider.
    instance.rpcApi = rpcApiProvider.get();
    instance.eventsProvider = eventsProvider.get();
  }

  public static void injectRpcApi(EventPasswordFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectEventsProvider(
      EventPasswordFragment instance, Provider<EventsProvider> eventsProvider) {
    instance.eventsProvider = eventsProvider.get();
  }
}
