/*
 * Supplies the restoreFromCacheAppearance epic to the dependency graph. Each get asks the provider
 * for a Context, passes it to the AppearanceEpics module and rejects a null epic through
 * Preconditions.checkNotNull.
 */
package com.brivivel.android.app.data.reductor.meta;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

public final class AppearanceSettings_AppearanceEpics_RestoreFromCacheAppearanceFactory implements Factory<GlobalAppEpic> {
  private final AppearanceSettings.AppearanceEpics module;

  private final Provider<Context> contextProvider;

  public AppearanceSettings_AppearanceEpics_RestoreFromCacheAppearanceFactory(AppearanceSettings.AppearanceEpics module, Provider<Context> contextProvider) {
    // These asserts only run when assertions are enabled; otherwise null arguments are accepted
    // here.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalAppEpic get() {
    // A null epic from the module fails here with the given message instead of reaching the store.
    return Preconditions.checkNotNull(
        module.restoreFromCacheAppearance(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for wiring the factory with the module and the context provider.
   */
  public static Factory<GlobalAppEpic> create(AppearanceSettings.AppearanceEpics module, Provider<Context> contextProvider) {
    return new AppearanceSettings_AppearanceEpics_RestoreFromCacheAppearanceFactory(module, contextProvider);
  }

  /** Proxies {@link AppearanceSettings.AppearanceEpics#restoreFromCacheAppearance(Context)}. */
  public static GlobalAppEpic proxyRestoreFromCacheAppearance(AppearanceSettings.AppearanceEpics instance, Context context) {
    // Calls the module directly, without the null check that get applies.
    return instance.restoreFromCacheAppearance(context);
  }
}
