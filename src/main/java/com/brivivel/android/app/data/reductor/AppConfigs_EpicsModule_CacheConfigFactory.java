package com.brivivel.android.app.data.reductor;

import c.a.d_2;
import c.a.g_2;

import com.brivivel.android.app.persistance.Persister;

import javax.a.a_2;

public final class AppConfigs_EpicsModule_CacheConfigFactory implements d_2<AppStageEpic> {
  private final AppConfigs.EpicsModule module;
  private final a_2<Persister> persisterProvider;

  public AppConfigs_EpicsModule_CacheConfigFactory(AppConfigs.EpicsModule module, a_2<Persister> persisterProvider) {  
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public AppStageEpic get() {  
    return g_2.a(
        module.cacheConfig(persisterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<AppStageEpic> create(AppConfigs.EpicsModule module, a_2<Persister> persisterProvider) {  
    return new AppConfigs_EpicsModule_CacheConfigFactory(module, persisterProvider);
  }

  /** Proxies {@link AppConfigs.EpicsModule#cacheConfig(Persister)}. */
  public static AppStageEpic proxyCacheConfig(AppConfigs.EpicsModule instance, Persister persister) {  
    return instance.cacheConfig(persister);
  }
}
