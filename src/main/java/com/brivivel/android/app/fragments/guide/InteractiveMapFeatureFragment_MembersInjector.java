/*
 * Fills the three injectable fields of an InteractiveMapFeatureFragment from Dagger Providers. An
 * instance holds the providers from construction and pulls a value from each on every
 * injectMembers call. The static inject methods instead set one field from a provider the caller
 * passes in. Nothing is cached here, so whether the same object is reused depends only on the
 * providers.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class InteractiveMapFeatureFragment_MembersInjector
    implements MembersInjector<InteractiveMapFeatureFragment> {
  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public InteractiveMapFeatureFragment_MembersInjector(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    // These assertions run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at get().
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  /**
   * Same as the constructor, but typed as MembersInjector so callers need not name this class.
   */
  public static MembersInjector<InteractiveMapFeatureFragment> create(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    return new InteractiveMapFeatureFragment_MembersInjector(
        appConfigsProvider, notificationsPresenterProvider, appColorsCursorProvider);
  }

  @Override
  public void injectMembers(InteractiveMapFeatureFragment instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried in this order; if one throws, the fields after it stay unset.
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.notificationsPresenter = notificationsPresenterProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check the instance for null.
   */
  public static void injectAppConfigsProvider(
      InteractiveMapFeatureFragment instance, Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static void injectNotificationsPresenter(
      InteractiveMapFeatureFragment instance,
      Provider<NotificationsPresenter> notificationsPresenterProvider) {
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }

  public static void injectAppColorsCursor(
      InteractiveMapFeatureFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }
}
