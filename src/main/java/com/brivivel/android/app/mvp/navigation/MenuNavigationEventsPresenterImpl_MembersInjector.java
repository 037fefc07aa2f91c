/*
 * Fills three field-injected dependencies of MenuNavigationEventsPresenterImpl after construction:
 * the app id string, a SharedPreferences instance and the events provider. The factory calls
 * injectMembers right after building the presenter, and the static inject methods set one field
 * each.
 */
package com.brivivel.android.app.mvp.navigation;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.EventsProvider;

import javax.inject.Provider;

public final class MenuNavigationEventsPresenterImpl_MembersInjector
    implements MembersInjector<MenuNavigationEventsPresenterImpl> {
  /**
   * Source of the app id the presenter keeps in its appId field.
   */
  private final Provider<String> appIdProvider;

  /**
   * Supplies the SharedPreferences stored as globalPreferences.
   */
  private final Provider<SharedPreferences> globalPreferencesProvider;

  /**
   * Supplies the EventsProvider, stored under the same field name.
   */
  private final Provider<EventsProvider> eventsProvider;

  public MenuNavigationEventsPresenterImpl_MembersInjector(
      Provider<String> appIdProvider,
      Provider<SharedPreferences> globalPreferencesProvider,
      Provider<EventsProvider> eventsProvider) {
    // Assertions run only with assertions enabled; they do not guard production builds.
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert globalPreferencesProvider != null;
    this.globalPreferencesProvider = globalPreferencesProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  public static MembersInjector<MenuNavigationEventsPresenterImpl> create(
      Provider<String> appIdProvider,
      Provider<SharedPreferences> globalPreferencesProvider,
      Provider<EventsProvider> eventsProvider) {
    return new MenuNavigationEventsPresenterImpl_MembersInjector(
        appIdProvider, globalPreferencesProvider, eventsProvider);
  }

  @Override
  public void injectMembers(MenuNavigationEventsPresenterImpl instance) {
    // Injecting into null fails with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so the instance gets whatever values they yield
    // at that moment.
    instance.appId = appIdProvider.get();
    instance.globalPreferences = globalPreferencesProvider.get();
    instance.eventsProvider = eventsProvider.get();
  }

  /**
   * Static per-field setter with no null check; a null instance throws on the field access.
   */
  public static void injectAppId(
      MenuNavigationEventsPresenterImpl instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  /**
   * Sets only globalPreferences, leaving the other two fields untouched.
   */
  public static void injectGlobalPreferences(
      MenuNavigationEventsPresenterImpl instance,
      Provider<SharedPreferences> globalPreferencesProvider) {
    instance.globalPreferences = globalPreferencesProvider.get();
  }

  /**
   * Sets only eventsProvider; like the other static setters, it calls its provider once.
   */
  public static void injectEventsProvider(
      MenuNavigationEventsPresenterImpl instance, Provider<EventsProvider> eventsProvider) {
    instance.eventsProvider = eventsProvider.get();
  }
}
