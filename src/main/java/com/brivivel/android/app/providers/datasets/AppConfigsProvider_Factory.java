/*
 * Supplies AppConfigsProvider instances for Dagger: each get() call builds a new provider from the
 * current values of the dispatcher and cursor providers, and create() is the static entry point
 * that wraps the two providers.
 */
package com.brivivel.android.app.providers.datasets;

import dagger.internal.Factory;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import javax.inject.Provider;

public final class AppConfigsProvider_Factory implements Factory<AppConfigsProvider> {
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<Cursor<AppConfigs.State>>
      appConfigsCursorProvider;

  public AppConfigsProvider_Factory(
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<AppConfigs.State>>
          appConfigsCursorProvider) {
    // These checks only run when the JVM has assertions enabled; otherwise null providers are
    // stored and fail later in get().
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
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<AppConfigs.State>>
          appConfigsCursorProvider) {
      return new AppConfigsProvider_Factory(
        dispatcherProvider, appConfigsCursorProvider);
  }
}
