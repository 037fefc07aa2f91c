/*
 * Dagger Factory supplying a Cursor over AppearanceSettings.State. Each get fetches the global app
 * state cursor from its provider and lets ReductorModule.appAppearanceState derive the appearance
 * cursor from it. A null result is rejected with NullPointerException. The static proxy does the
 * same derivation for a caller-supplied cursor, without the provider or the check.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class ReductorModule_AppAppearanceStateFactory
    implements Factory<Cursor<AppearanceSettings.State>> {
  private final ReductorModule module;

  /**
   * Source cursor over GlobalAppState; the appearance cursor is derived from whatever this
   * provider yields on each get.
   */
  private final Provider<Cursor<GlobalAppState>> appStateCursorProvider;

  public ReductorModule_AppAppearanceStateFactory(
      ReductorModule module, Provider<Cursor<GlobalAppState>> appStateCursorProvider) {
    // Asserts run only when enabled, so with them off a null module fails only at get.
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<AppearanceSettings.State> get() {
    // Throws NullPointerException with this message if appAppearanceState returns null.
    return Preconditions.checkNotNull(
        module.appAppearanceState(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppearanceSettings.State>> create(
      ReductorModule module, Provider<Cursor<GlobalAppState>> appStateCursorProvider) {
    return new ReductorModule_AppAppearanceStateFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#appAppearanceState(Cursor)}. */
  public static Cursor<AppearanceSettings.State> proxyAppAppearanceState(
      ReductorModule instance, Cursor<GlobalAppState> globalAppState) {
    // No null check here, so a null from the module reaches the caller.
    return instance.appAppearanceState(globalAppState);
  }
}
