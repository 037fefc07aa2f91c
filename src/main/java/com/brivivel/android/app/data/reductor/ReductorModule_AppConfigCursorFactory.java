/*
 * Dagger Factory supplying a Cursor over AppConfigs.State. Each get takes a Cursor<AppStageState>
 * from its provider and passes it to ReductorModule.appConfigCursor, failing with
 * NullPointerException on a null result. The static proxy makes the same call with a caller-given
 * cursor.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class ReductorModule_AppConfigCursorFactory
    implements Factory<Cursor<AppConfigs.State>> {
  private final ReductorModule module;

  /**
   * The source cursor is over AppStageState, not GlobalAppState as in the appearance factory.
   */
  private final Provider<Cursor<AppStageState>> appStateCursorProvider;

  public ReductorModule_AppConfigCursorFactory(
      ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<AppConfigs.State> get() {
    // Throws NullPointerException with this message if appConfigCursor returns null.
    return Preconditions.checkNotNull(
        module.appConfigCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppConfigs.State>> create(
      ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {
    return new ReductorModule_AppConfigCursorFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#appConfigCursor(Cursor)}. */
  public static Cursor<AppConfigs.State> proxyAppConfigCursor(
      ReductorModule instance, Cursor<AppStageState> appStateCursor) {
    // No provider lookup or null check on this path.
    return instance.appConfigCursor(appStateCursor);
  }
}
