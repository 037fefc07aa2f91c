package com.brivivel.android.app.providers.datasets;

import dagger.internal.Factory;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.f.a.e_2;
import com.f.a.g_2;

import javax.inject.Provider;

public final class AppSettingsProvider_Factory implements Factory<AppSettingsProvider> {
  private final Provider<g_2> dispatcherProvider;
  private final Provider<e_2<AppSettings.State>>
      appSettingsCursorProvider;
  private final Provider<AppConfigsProvider> appConfigsProvider;

  public AppSettingsProvider_Factory(
      Provider<g_2> dispatcherProvider,
      Provider<e_2<AppSettings.State>>
          appSettingsCursorProvider,
      Provider<AppConfigsProvider> appConfigsProvider) {
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert appSettingsCursorProvider != null;
    this.appSettingsCursorProvider = appSettingsCursorProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
  }

  @Override
  public AppSettingsProvider get() {
    return new AppSettingsProvider(
        dispatcherProvider.get(),
        appSettingsCursorProvider.get(),
        appConfigsProvider.get());
  }

  public static Factory<AppSettingsProvider> create(
      Provider<g_2> dispatcherProvider,
      Provider<e_2<AppSettings.State>>
          appSettingsCursorProvider,
      Provider<AppConfigsProvider> appConfigsProvider) {
      return new AppSettingsProvider_Factory(
        dispatcherProvider, appSettingsCursorProvider, appConfigsProvider);
  }
}
