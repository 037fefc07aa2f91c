/*
 * Fills the four presenter fields of a NavigationFragment from providers given at construction.
 * The constructor (or create) stores the providers, and injectMembers then takes one value from
 * each provider and assigns it to the matching field. The static inject methods set a single field
 * from a provider the caller passes in, with no injector instance needed. Nothing is cached here:
 * each injection asks its provider again, so whether presenters are shared depends on the
 * providers.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;

import javax.inject.Provider;

public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  private final Provider<MenuNavigationPresenter> navigationPresenterProvider;

  private final Provider<MenuNavigationEventsPresenter> navigationEventsPresenterProvider;

  private final Provider<MenuHeaderPresenter> headerPresenterProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  public NavigationFragment_MembersInjector(
      Provider<MenuNavigationPresenter> navigationPresenterProvider,
      Provider<MenuNavigationEventsPresenter> navigationEventsPresenterProvider,
      Provider<MenuHeaderPresenter> headerPresenterProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider) {
    // These null checks are Java assert statements, so they run only when assertions are enabled;
    // otherwise a null provider is stored and fails later at get().
    assert navigationPresenterProvider != null;
    this.navigationPresenterProvider = navigationPresenterProvider;
    assert navigationEventsPresenterProvider != null;
    this.navigationEventsPresenterProvider = navigationEventsPresenterProvider;
    assert headerPresenterProvider != null;
    this.headerPresenterProvider = headerPresenterProvider;
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
  }

  /**
   * Static factory giving the same result as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<NavigationFragment> create(
      Provider<MenuNavigationPresenter> navigationPresenterProvider,
      Provider<MenuNavigationEventsPresenter> navigationEventsPresenterProvider,
      Provider<MenuHeaderPresenter> headerPresenterProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider) {  
      return new NavigationFragment_MembersInjector(
      navigationPresenterProvider, navigationEventsPresenterProvider, headerPresenterProvider, notificationsPresenterProvider);
  }

  @Override
  public void injectMembers(NavigationFragment instance) {
    // A null fragment is rejected up front with an explicit message rather than failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order; if a provider's get() throws, the fields after it keep
    // their previous values.
    instance.navigationPresenter = navigationPresenterProvider.get();
    instance.navigationEventsPresenter = navigationEventsPresenterProvider.get();
    instance.headerPresenter = headerPresenterProvider.get();
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do no null check on instance and each sets only its one
   * field.
   */
  public static void injectNavigationPresenter(
      NavigationFragment instance, Provider<MenuNavigationPresenter> navigationPresenterProvider) {
    instance.navigationPresenter = navigationPresenterProvider.get();
  }

  public static void injectNavigationEventsPresenter(
      NavigationFragment instance, Provider<MenuNavigationEventsPresenter> navigationEventsPresenterProvider) {
    instance.navigationEventsPresenter = navigationEventsPresenterProvider.get();
  }

  public static void injectHeaderPresenter(
      NavigationFragment instance, Provider<MenuHeaderPresenter> headerPresenterProvider) {
    instance.headerPresenter = headerPresenterProvider.get();
  }

  public static void injectNotificationsPresenter(
      NavigationFragment instance, Provider<NotificationsPresenter> notificationsPresenterProvider) {
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }
}
