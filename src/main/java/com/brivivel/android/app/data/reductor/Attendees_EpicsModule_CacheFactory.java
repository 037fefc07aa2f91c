/*
 * Supplies an AppStageEpic for dependency injection by passing a Persister from the held provider
 * to the module's cache method, and fails with NullPointerException if cache returns null.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class Attendees_EpicsModule_CacheFactory implements Factory<AppStageEpic> {
  private final Attendees.EpicsModule module;

  private final Provider<Persister> persisterProvider;

  public Attendees_EpicsModule_CacheFactory(
      Attendees.EpicsModule module, Provider<Persister> persisterProvider) {
    // These checks run only with assertions enabled; otherwise a null argument is stored and fails
    // later in get.
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public AppStageEpic get() {
    // Each call asks the provider for a Persister again and calls cache again.
    return Preconditions.checkNotNull(
        module.cache(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(
      Attendees.EpicsModule module, Provider<Persister> persisterProvider) {
    return new Attendees_EpicsModule_CacheFactory(module, persisterProvider);
  }

  /** Proxies {@link Attendees.EpicsModule#cache(Persister)}. */
  public static AppStageEpic proxyCache(Attendees.EpicsModule instance, Persister persister) {
    // Unlike get, this returns whatever cache gives, null included.
    return instance.cache(persister);
  }
}
