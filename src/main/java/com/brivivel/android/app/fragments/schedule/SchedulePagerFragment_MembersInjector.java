/*
 * Holds one Dagger provider for each dependency of SchedulePagerFragment and writes the provided
 * values into the fragment's fields. The create method wraps the four providers in an injector.
 * injectMembers then takes a value from each provider and assigns it to the matching fragment
 * field in a fixed order. The static inject methods make the same assignment for a single field
 * without needing an injector instance. The stored providers are reused for every fragment
 * injected through the same injector.
 */
package com.brivivel.android.app.fragments.schedule;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class SchedulePagerFragment_MembersInjector
    implements MembersInjector<SchedulePagerFragment> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public SchedulePagerFragment_MembersInjector(
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    // These assert checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored as is and only fails at its first get() call.
    assert sharedPrefsProvider != null;
    this.sharedPrefsProvider = sharedPrefsProvider;  
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;  
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;  
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  public static MembersInjector<SchedulePagerFragment> create(
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
      return new SchedulePagerFragment_MembersInjector(
      sharedPrefsProvider, appConfigsProvider, notificationsPresenterProvider, appColorsCursorProvider);
  }

  @Override
  public void injectMembers(SchedulePagerFragment instance) {  
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider's get() returns on this call. Whether repeated
    // injections share one object depends on how that provider is scoped.
    instance.sharedPreferences = sharedPrefsProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.notificationsPresenter = notificationsPresenterProvider.get();
    instance.appearanceColors = appColorsCursorProvider.get();
  }

  /**
   * Sets only the sharedPreferences field, with the same assignment injectMembers uses. A null
   * instance or provider throws NullPointerException here.
   */
  public static void injectSharedPrefs(
      SchedulePagerFragment instance, Provider<SharedPreferences> sharedPrefsProvider) {  
    instance.sharedPreferences = sharedPrefsProvider.get();
  }

  public static void injectAppConfigsProvider(
      SchedulePagerFragment instance, Provider<AppConfigsProvider> appConfigsProvider) {  
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static void injectNotificationsPresenter(
      SchedulePagerFragment instance, Provider<NotificationsPresenter> notificationsPresenterProvider) {  
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }

  public static void injectAppColorsCursor(
      SchedulePagerFragment instance, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    instance.appearanceColors = appColorsCursorProvider.get();
  }
}
