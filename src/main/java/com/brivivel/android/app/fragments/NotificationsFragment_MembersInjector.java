/*
 * Fills a NotificationsFragment's appId and presenter fields from two Dagger providers. The
 * constructor, or create, stores the providers, and injectMembers calls get on each once per call,
 * setting appId before presenter. The two static methods each set one field from a provider passed
 * in, leaving the stored providers unused.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.notifications.NotificationsListPresenter;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector
    implements MembersInjector<NotificationsFragment> {
  private final Provider<String> appIdProvider;

  private final Provider<NotificationsListPresenter> notificationsListPresenterProvider;

  public NotificationsFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<NotificationsListPresenter> notificationsListPresenterProvider) {
    // Java assert only runs when assertions are enabled, so a null provider may instead surface
    // later as a NullPointerException in injectMembers.
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert notificationsListPresenterProvider != null;
    this.notificationsListPresenterProvider = notificationsListPresenterProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<String> appIdProvider,
      Provider<NotificationsListPresenter> notificationsListPresenterProvider) {
    return new NotificationsFragment_MembersInjector(
        appIdProvider, notificationsListPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // Rejects null before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appId = appIdProvider.get();
    instance.presenter = notificationsListPresenterProvider.get();
  }

  /**
   * Has no null check on instance.
   */
  public static void injectAppId(NotificationsFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectNotificationsListPresenter(
      NotificationsFragment instance,
      Provider<NotificationsListPresenter> notificationsListPresenterProvider) {
    instance.presenter = notificationsListPresenterProvider.get();
  }
}
