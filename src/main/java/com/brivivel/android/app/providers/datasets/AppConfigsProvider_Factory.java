package com.brivivel.android.app.providers.datasets;

import dagger.internal.Factory;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.f.a.e_2;
import com.f.a.g_2;

import javax.inject.Provider;

public final class AppConfigsProvider_Factory implements Factory<AppConfigsProvider> {
  private final Provider<g_2> dispatcherProvider;
  private final Provider<e_2<AppConfigs.State>>
      appConfigsCursorProvider;

  public AppConfigsProvider_Factory(
      Provider<g_2> dispatcherProvider,
      Provider<e_2<AppConfigs.State>>
          appConfigsCursorProvider) {
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert appConfigsCursorProvider != null;
    this.appConfigsCursorProvider = appConfigsCursorProvider;
  }

  @Override
  public AppConfigsProvider get() {
    return new AppConfigsProvider(
        dispatcherProvider.get(),
        appConfigsCursorProvider.get());
  }

  public static Factory<AppConfigsProvider> create(
      Provider<g_2> dispatcherProvider,
      Provider<e_2<AppConfigs.State>>
          appConfigsCursorProvider) {
      return new AppConfigsProvider_Factory(
        dispatcherProvider, appConfigsCursorProvider);
  }
}
