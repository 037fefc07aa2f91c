package com.brivivel.android.app.fragments.guide;

import c.b_2;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment_MembersInjector;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.f.a.e_2;

import javax.a.a_2;

public final class SpeakersFragment_MembersInjector
    implements b_2<SpeakersFragment> {
  private final a_2<AppConfigsProvider> appConfigsProvider;

  private final a_2<AppSettingsProvider> appSettingsProvider;

  private final a_2<e_2<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final a_2<NotificationsPresenter> notificationsPresenterProvider;

  private final a_2<AppMetadataHelper> metadataHelperProvider;

  private final a_2<FollowBookmarkController> mBookmarkControllerProvider;

  public SpeakersFragment_MembersInjector(
      a_2<AppConfigsProvider> appConfigsProvider,
      a_2<AppSettingsProvider> appSettingsProvider,
      a_2<e_2<AppearanceSettings.Colors>> appColorsCursorProvider,
      a_2<NotificationsPresenter> notificationsPresenterProvider,
      a_2<AppMetadataHelper> metadataHelperProvider,
      a_2<FollowBookmarkController> mBookmarkControllerProvider) {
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

  public static b_2<SpeakersFragment> create(
      a_2<AppConfigsProvider> appConfigsProvider,
      a_2<AppSettingsProvider> appSettingsProvider,
      a_2<e_2<AppearanceSettings.Colors>> appColorsCursorProvider,
      a_2<NotificationsPresenter> notificationsPresenterProvider,
      a_2<AppMetadataHelper> metadataHelperProvider,
      a_2<FollowBookmarkController> mBookmarkControllerProvider) {
    return new SpeakersFragment_MembersInjector(
        appConfigsProvider,
        appSettingsProvider,
        appColorsCursorProvider,
        notificationsPresenterProvider,
        metadataHelperProvider,
        mBookmarkControllerProvider);
  }

  @Override
  public void injectMembers(SpeakersFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractFeatureFragment_MembersInjector.injectAppConfigsProvider(instance, appConfigsProvider);
    AbstractFeatureFragment_MembersInjector.injectAppSettingsProvider(
        instance, appSettingsProvider);
    AbstractFeatureFragment_MembersInjector.injectAppColorsCursor(instance, appColorsCursorProvider);
    AbstractFeatureFragment_MembersInjector.injectNotificationsPresenter(
        instance, notificationsPresenterProvider);
    AbstractFeatureFragment_MembersInjector.injectMetadataHelper(instance, metadataHelperProvider);
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }

  public static void injectMBookmarkController(
      SpeakersFragment instance,
      a_2<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }
}
