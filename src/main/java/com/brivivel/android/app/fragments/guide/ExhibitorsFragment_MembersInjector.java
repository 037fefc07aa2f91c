/*
 * Injects an ExhibitorsFragment's dependencies. Five come from its AbstractFeatureFragment base
 * and are set through that class's static single-field injectors, passing the providers along. The
 * bookmark controller is declared by ExhibitorsFragment itself and is written directly. Providers
 * are stored at construction and asked again on each injectMembers call.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment_MembersInjector;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

/**
 * Not generic, unlike the base details injector; the fragment type is fixed.
 */
public final class ExhibitorsFragment_MembersInjector
    implements MembersInjector<ExhibitorsFragment> {
  /**
   * The first five providers serve fields of the base class; only mBookmarkControllerProvider
   * serves a field of this fragment.
   */
  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  private final Provider<AppMetadataHelper> metadataHelperProvider;

  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  /**
   * As in the other injectors, the null asserts take effect only with JVM assertions enabled.
   */
  public ExhibitorsFragment_MembersInjector(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<AppMetadataHelper> metadataHelperProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
    assert metadataHelperProvider != null;
    this.metadataHelperProvider = metadataHelperProvider;
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<ExhibitorsFragment> create(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<AppMetadataHelper> metadataHelperProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    return new ExhibitorsFragment_MembersInjector(
        appConfigsProvider,
        appSettingsProvider,
        appColorsCursorProvider,
        notificationsPresenterProvider,
        metadataHelperProvider,
        mBookmarkControllerProvider);
  }

  @Override
  public void injectMembers(ExhibitorsFragment instance) {
    // A null fragment is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are filled first by delegating to the base injector's statics, which
    // call get on the provider they receive; the fragment's own field follows.
    AbstractFeatureFragment_MembersInjector.injectAppConfigsProvider(instance, appConfigsProvider);
    AbstractFeatureFragment_MembersInjector.injectAppSettingsProvider(
        instance, appSettingsProvider);
    AbstractFeatureFragment_MembersInjector.injectAppColorsCursor(instance, appColorsCursorProvider);
    AbstractFeatureFragment_MembersInjector.injectNotificationsPresenter(
        instance, notificationsPresenterProvider);
    AbstractFeatureFragment_MembersInjector.injectMetadataHelper(instance, metadataHelperProvider);
    // Assigned directly because the bookmark controller is a field of ExhibitorsFragment, not of
    // the base class.
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }

  /**
   * Sets only the bookmark controller; it does no null check on the instance.
   */
  public static void injectMBookmarkController(
      ExhibitorsFragment instance,
      Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }
}
