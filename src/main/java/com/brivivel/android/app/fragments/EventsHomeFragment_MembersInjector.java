/*
 * Fills an EventsHomeFragment's dependency fields from six javax.inject Providers as a Dagger
 * MembersInjector. The constructor, or the create factory that wraps it, stores one provider per
 * field; injectMembers then calls get on each provider and writes the results straight into the
 * fragment's fields. The static inject methods do the same for one field at a time from a provider
 * passed in by the caller. Nothing is cached here, so each injection asks the providers again.
 */
package com.brivivel.android.app.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.events.EventsPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class EventsHomeFragment_MembersInjector implements MembersInjector<EventsHomeFragment> {
  private final Provider<String> appIdProvider;

  private final Provider<EventsPresenter> presenterProvider;

  private final Provider<SharedPreferences> mGlobalPrefsProvider;

  private final Provider<AppMetadataHelper> appMetadataHelperProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>>
      colorsCursorProvider;

  public EventsHomeFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<EventsPresenter> presenterProvider,
      Provider<SharedPreferences> mGlobalPrefsProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<Cursor<AppearanceSettings.Colors>>
          colorsCursorProvider) {
    // These checks only run when JVM assertions are enabled; otherwise a null provider is stored
    // and only fails later, when injectMembers calls get on it.
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert mGlobalPrefsProvider != null;
    this.mGlobalPrefsProvider = mGlobalPrefsProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
  }

  /**
   * Static factory that returns a new injector built with exactly the constructor's arguments.
   */
  public static MembersInjector<EventsHomeFragment>
      create(
          Provider<String> appIdProvider,
          Provider<EventsPresenter> presenterProvider,
          Provider<SharedPreferences> mGlobalPrefsProvider,
          Provider<AppMetadataHelper> appMetadataHelperProvider,
          Provider<NotificationsPresenter> notificationsPresenterProvider,
          Provider<Cursor<AppearanceSettings.Colors>>
              colorsCursorProvider) {
    return new EventsHomeFragment_MembersInjector(
        appIdProvider,
        presenterProvider,
        mGlobalPrefsProvider,
        appMetadataHelperProvider,
        notificationsPresenterProvider,
        colorsCursorProvider);
  }

  @Override
  public void injectMembers(EventsHomeFragment instance) {
    // Rejects a null fragment with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this fixed order, so if one provider throws, the fields above it are
    // already set and those below keep their old values.
    instance.appId = this.appIdProvider.get();
    instance.presenter = this.presenterProvider.get();
    instance.globalPrefs = this.mGlobalPrefsProvider.get();
    instance.appMetadataHelper = this.appMetadataHelperProvider.get();
    instance.notificationsPresenter = this.notificationsPresenterProvider.get();
    instance.colorsCursor = this.colorsCursorProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers do no null check on the fragment, and they
   * ignore the stored providers in favour of the one passed in.
   */
  public static void injectAppId(EventsHomeFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectPresenter(
      EventsHomeFragment instance, Provider<EventsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  /**
   * The method and provider use the mGlobalPrefs name, but the value lands in the fragment's
   * globalPrefs field.
   */
  public static void injectMGlobalPrefs(
      EventsHomeFragment instance, Provider<SharedPreferences> mGlobalPrefsProvider) {
    instance.globalPrefs = mGlobalPrefsProvider.get();
  }

  public static void injectAppMetadataHelper(
      EventsHomeFragment instance, Provider<AppMetadataHelper> appMetadataHelperProvider) {
    instance.appMetadataHelper = appMetadataHelperProvider.get();
  }

  public static void injectNotificationsPresenter(
      EventsHomeFragment instance,
      Provider<NotificationsPresenter> notificationsPresenterProvider) {
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }

  public static void injectColorsCursor(
      EventsHomeFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    instance.colorsCursor = colorsCursorProvider.get();
  }
}
