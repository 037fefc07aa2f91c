/*
 * Copies the two store cursors from their providers into MapFeatureFragment's fields.
 * injectMembers sets both and rejects a null fragment, while the two static methods each set one
 * field without that check.
 */
package com.brivivel.android.app.fragments.maps;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class MapFeatureFragment_MembersInjector
    implements MembersInjector<MapFeatureFragment> {
  private final Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public MapFeatureFragment_MembersInjector(
      Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException at the first get().
    assert appConfigsCursorProvider != null;
    this.appConfigsCursorProvider = appConfigsCursorProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  public static MembersInjector<MapFeatureFragment> create(
      Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    return new MapFeatureFragment_MembersInjector(appConfigsCursorProvider, appColorsCursorProvider);
  }

  @Override
  public void injectMembers(MapFeatureFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether fragments share a cursor depends on the
    // providers.
    instance.appConfigsCursor = appConfigsCursorProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  public static void injectAppConfigsCursor(
      MapFeatureFragment instance, Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider) {
    instance.appConfigsCursor = appConfigsCursorProvider.get();
  }

  public static void injectAppColorsCursor(
      MapFeatureFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }
}
