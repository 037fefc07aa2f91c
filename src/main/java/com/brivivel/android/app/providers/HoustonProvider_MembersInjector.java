/*
 * Sets two fields of a HoustonProvider from providers: the app configs provider and a cursor over
 * appearance colors. injectMembers fills both in one call, while each static helper fills one
 * field from a provider the caller passes in.
 */
package com.brivivel.android.app.providers;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class HoustonProvider_MembersInjector implements MembersInjector<HoustonProvider> {
  private final Provider<AppConfigsProvider> configProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public HoustonProvider_MembersInjector(Provider<AppConfigsProvider> configProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    // As in the factory, these checks run only with assertions enabled.
    assert configProvider != null;
    this.configProvider = configProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  public static MembersInjector<HoustonProvider> create(
      Provider<AppConfigsProvider> configProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    return new HoustonProvider_MembersInjector(configProvider, appColorsCursorProvider);
  }

  @Override
  public void injectMembers(HoustonProvider instance) {
    // The explicit check gives a clear message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called when injection runs, so the instance receives whatever value
    // the provider yields at that moment.
    instance.appConfigsProvider = configProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  public static void injectConfigProvider(HoustonProvider instance,
      Provider<AppConfigsProvider> configProvider) {
    // Unlike injectMembers, the static helpers do not check instance for null, so a null target
    // throws on this field write.
    instance.appConfigsProvider = configProvider.get();
  }

  public static void injectAppColorsCursor(HoustonProvider instance,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }
}
