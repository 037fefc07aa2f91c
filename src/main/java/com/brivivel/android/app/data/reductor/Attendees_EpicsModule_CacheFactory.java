package com.brivivel.android.app.data.reductor;

import c.a.d_2;
import c.a.g_2;

import com.brivivel.android.app.persistance.Persister;

import javax.a.a_2;

public final class Attendees_EpicsModule_CacheFactory implements d_2<AppStageEpic> {
  private final Attendees.EpicsModule module;

  private final a_2<Persister> persisterProvider;

  public Attendees_EpicsModule_CacheFactory(
      Attendees.EpicsModule module, a_2<Persister> persisterProvider) {
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public AppStageEpic get() {
    return g_2.a(
        module.cache(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<AppStageEpic> create(
      Attendees.EpicsModule module, a_2<Persister> persisterProvider) {
    return new Attendees_EpicsModule_CacheFactory(module, persisterProvider);
  }

  /** Proxies {@link Attendees.EpicsModule#cache(Persister)}. */
  public static AppStageEpic proxyCache(Attendees.EpicsModule instance, Persister persister) {
    return instance.cache(persister);
  }
}
