/*
 * Supplies a Dispatcher for injection by passing an app id, an event id and another Dispatcher to
 * ReductorModule.provideDispatcher, and returns whatever that method gives back. On each call the
 * Dispatcher it yields is built on one fetched afresh from dispatcherProvider.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yheriatovych.reductor.Dispatcher;

import javax.inject.Provider;

public final class ReductorModule_ProvideDispatcherFactory implements Factory<Dispatcher> {
  private final ReductorModule module;

  private final Provider<String> appIdProvider;

  private final Provider<String> eventIdProvider;

  /**
   * Source of the Dispatcher passed into the module, fetched again on every get().
   */
  private final Provider<Dispatcher> dispatcherProvider;

  public ReductorModule_ProvideDispatcherFactory(ReductorModule module, Provider<String> appIdProvider, Provider<String> eventIdProvider, Provider<Dispatcher> dispatcherProvider) {  
    assert module != null;
    this.module = module;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Dispatcher get() {  
    // Arguments are fetched in the order appId, eventId, dispatcher. If the module returns null, a
    // NullPointerException with the message below is thrown.
    return Preconditions.checkNotNull(
        module.provideDispatcher(appIdProvider.get(), eventIdProvider.get(), dispatcherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Dispatcher> create(ReductorModule module, Provider<String> appIdProvider, Provider<String> eventIdProvider, Provider<Dispatcher> dispatcherProvider) {  
    return new ReductorModule_ProvideDispatcherFactory(module, appIdProvider, eventIdProvider, dispatcherProvider);
  }

  /** Proxies {@link ReductorModule#provideDispatcher(String, String, Dispatcher)}. */
  public static Dispatcher proxyProvideDispatcher(ReductorModule instance, String appId, String eventId, Dispatcher dispatcher) {  
    return instance.provideDispatcher(appId, eventId, dispatcher);
  }

}
