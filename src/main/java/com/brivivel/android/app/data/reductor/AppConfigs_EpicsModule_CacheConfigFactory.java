/*
 * Dagger factory that supplies an AppStageEpic. On every get, it asks the injected Provider for a
 * Persister and passes it to AppConfigs.EpicsModule.cacheConfig. create is the static way to build
 * the factory, and proxyCacheConfig calls the module method directly.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class AppConfigs_EpicsModule_CacheConfigFactory implements Factory<AppStageEpic> {
  private final AppConfigs.EpicsModule module;
  private final Provider<Persister> persisterProvider;

  public AppConfigs_EpicsModule_CacheConfigFactory(AppConfigs.EpicsModule module, Provider<Persister> persisterProvider) {  
    // These asserts only run when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public AppStageEpic get() {  
    // A null return from the module raises NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(
        module.cacheConfig(persisterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(AppConfigs.EpicsModule module, Provider<Persister> persisterProvider) {  
    return new AppConfigs_EpicsModule_CacheConfigFactory(module, persisterProvider);
  }

  /** Proxies {@link AppConfigs.EpicsModule#cacheConfig(Persister)}. */
  public static AppStageEpic proxyCacheConfig(AppConfigs.EpicsModule instance, Persister persister) {  
    return instance.cacheConfig(persister);
  }
}
