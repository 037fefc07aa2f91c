package com.brivivel.android.app.data.reductor;

import c.a.d_2;
import c.a.g_2;

import com.brivivel.android.app.persistance.Persister;

import javax.a.a_2;

public final class Attendees_EpicsModule_RestoreFromCacheFactory implements d_2<AppStageEpic> {
  private final Attendees.EpicsModule module;

  private final a_2<Persister> persisterProvider;

  public Attendees_EpicsModule_RestoreFromCacheFactory(
      Attendees.EpicsModule module, a_2<Persister> persisterProvider) {
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public AppStageEpic get() {
    return g_2.a(
        module.restoreFromCache(persisterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<AppStageEpic> create(
      Attendees.EpicsModule module, a_2<Persister> persisterProvider) {
    return new Attendees_EpicsModule_RestoreFromCacheFactory(module, persisterProvider);
  }

  /** Proxies {@link Attendees.EpicsModule#restoreFromCache(Persister)}. */
  public static AppStageEpic proxyRestoreFromCache(
      Attendees.EpicsModule instance, Persister persister) {
    return instance.restoreFromCache(persister);
  }
}
