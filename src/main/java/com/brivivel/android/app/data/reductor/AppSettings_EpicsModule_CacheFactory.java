package com.brivivel.android.app.data.reductor;

import c.a.d_2;
import c.a.g_2;

import com.brivivel.android.app.persistance.Persister;

import javax.a.a_2;

public final class AppSettings_EpicsModule_CacheFactory
    implements d_2<AppStageEpic> {
  private final AppSettings.EpicsModule module;

  private final a_2<Persister> persisterProvider;

  public AppSettings_EpicsModule_CacheFactory(
      AppSettings.EpicsModule module, a_2<Persister> persisterProvider) {
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public AppStageEpic get() {
    return g_2.a(
        module.cache(persisterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<AppStageEpic> create(
      AppSettings.EpicsModule module, a_2<Persister> persisterProvider) {
    return new AppSettings_EpicsModule_CacheFactory(module, persisterProvider);
  }

  /** Proxies {@link AppSettings.EpicsModule#cache(Persister)}. */
  public static AppStageEpic proxyCache(AppSettings.EpicsModule instance, Persister persister) {
    return instance.cache(persister);
  }
}
