/*
 * Supplies the cacheAppearance epic to the dependency graph. Each get asks the provider for a
 * Persister, passes it to the AppearanceEpics module and rejects a null epic through
 * Preconditions.checkNotNull.
 */
package com.brivivel.android.app.data.reductor.meta;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class AppearanceSettings_AppearanceEpics_CacheAppearanceFactory implements Factory<GlobalAppEpic> {
  private final AppearanceSettings.AppearanceEpics module;

  private final Provider<Persister> persisterProvider;

  public AppearanceSettings_AppearanceEpics_CacheAppearanceFactory(AppearanceSettings.AppearanceEpics module, Provider<Persister> persisterProvider) {
    // These asserts only run when assertions are enabled; otherwise null arguments are accepted
    // here.
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public GlobalAppEpic get() {
    // A null epic from the module fails here with the given message instead of reaching the store.
    return Preconditions.checkNotNull(
        module.cacheAppearance(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for wiring the factory with the module and the persister provider.
   */
  public static Factory<GlobalAppEpic> create(AppearanceSettings.AppearanceEpics module, Provider<Persister> persisterProvider) {
    return new AppearanceSettings_AppearanceEpics_CacheAppearanceFactory(module, persisterProvider);
  }

  /** Proxies {@link AppearanceSettings.AppearanceEpics#cacheAppearance(Persister)}. */
  public static GlobalAppEpic proxyCacheAppearance(AppearanceSettings.AppearanceEpics instance, Persister persister) {
    // Calls the module directly, without the null check that get applies.
    return instance.cacheAppearance(persister);
  }
}
