/*
 * Builds AppSettingsProvider instances for Dagger: each get() pulls a dispatcher, a settings
 * cursor and an AppConfigsProvider from their providers and passes them to the constructor in that
 * order. Whether the settings and config providers share one instance depends on how the
 * AppConfigsProvider binding is scoped.
 */
package com.brivivel.android.app.providers.datasets;

import dagger.internal.Factory;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import javax.inject.Provider;

public final class AppSettingsProvider_Factory implements Factory<AppSettingsProvider> {
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<Cursor<AppSettings.State>>
      appSettingsCursorProvider;
  /**
   * Yields the AppConfigsProvider whose reload() setAccessCode calls; with an unscoped binding,
   * each settings provider gets its own config provider.
   */
  private final Provider<AppConfigsProvider> appConfigsProvider;

  public AppSettingsProvider_Factory(
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<AppSettings.State>>
          appSettingsCursorProvider,
      Provider<AppConfigsProvider> appConfigsProvider) {
    // Assertions are off by default on the JVM, so these null checks are not always enforced.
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
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<AppSettings.State>>
          appSettingsCursorProvider,
      Provider<AppConfigsProvider> appConfigsProvider) {
      return new AppSettingsProvider_Factory(
        dispatcherProvider, appSettingsCursorProvider, appConfigsProvider);
  }
}
