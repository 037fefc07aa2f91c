/*
 * Supplies a Cursor over HubSettings for injection, derived by ReductorModule.hubSettingsCursor
 * from a Cursor over AppSettings.State. The upstream cursor is fetched from its provider on every
 * get(), so this factory holds only the module and that provider.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class ReductorModule_HubSettingsCursorFactory implements Factory<Cursor<HubSettings>> {
  private final ReductorModule module;

  private final Provider<Cursor<AppSettings.State>> appSettingsCursorProvider;

  public ReductorModule_HubSettingsCursorFactory(ReductorModule module, Provider<Cursor<AppSettings.State>> appSettingsCursorProvider) {  
    assert module != null;
    this.module = module;
    assert appSettingsCursorProvider != null;
    this.appSettingsCursorProvider = appSettingsCursorProvider;
  }

  @Override
  public Cursor<HubSettings> get() {  
    // The provider is queried before the module is called, and a null module result throws
    // NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.hubSettingsCursor(appSettingsCursorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<HubSettings>> create(ReductorModule module, Provider<Cursor<AppSettings.State>> appSettingsCursorProvider) {  
    return new ReductorModule_HubSettingsCursorFactory(module, appSettingsCursorProvider);
  }

  /** Proxies {@link ReductorModule#hubSettingsCursor(Cursor)}. */
  public static Cursor<HubSettings> proxyHubSettingsCursor(ReductorModule instance, Cursor<AppSettings.State> appSettingsCursor) {  
    // Skips the provider and the null check: the caller supplies the cursor and gets back exactly
    // what the module returns.
    return instance.hubSettingsCursor(appSettingsCursor);
  }
}
