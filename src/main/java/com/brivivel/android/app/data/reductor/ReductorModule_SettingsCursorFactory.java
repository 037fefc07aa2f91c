/*
 * Supplies a Cursor over AppSettings.State for injection, derived by ReductorModule.settingsCursor
 * from a Cursor over AppStageState. Its output type matches the input type of
 * ReductorModule_HubSettingsCursorFactory.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class ReductorModule_SettingsCursorFactory implements Factory<Cursor<AppSettings.State>> {
  private final ReductorModule module;

  private final Provider<Cursor<AppStageState>> appStateCursorProvider;

  public ReductorModule_SettingsCursorFactory(ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {  
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<AppSettings.State> get() {  
    // The upstream cursor is fetched and the module is called on every get(), and a null result
    // raises NullPointerException.
    return Preconditions.checkNotNull(
        module.settingsCursor(appStateCursorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppSettings.State>> create(ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {  
    return new ReductorModule_SettingsCursorFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#settingsCursor(Cursor)}. */
  public static Cursor<AppSettings.State> proxySettingsCursor(ReductorModule instance, Cursor<AppStageState> appStateCursor) {  
    // Calls the module directly, with no provider and no null check.
    return instance.settingsCursor(appStateCursor);
  }
}
