/*
 * Sets the field-injected eventId on MenuHeaderPresenterImpl from a provider after construction.
 */
package com.brivivel.android.app.mvp.navigation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuHeaderPresenterImpl_MembersInjector
    implements MembersInjector<MenuHeaderPresenterImpl> {
  private final Provider<String> eventIdProvider;

  public MenuHeaderPresenterImpl_MembersInjector(Provider<String> eventIdProvider) {
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
  }

  public static MembersInjector<MenuHeaderPresenterImpl> create(Provider<String> eventIdProvider) {
    return new MenuHeaderPresenterImpl_MembersInjector(eventIdProvider);
  }

  @Override
  public void injectMembers(MenuHeaderPresenterImpl instance) {
    // Injecting into null fails fast with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider may yield null, which the presenter reads as "not in an event" unless the app
    // is single.
    instance.eventId = eventIdProvider.get();
  }

  /**
   * Static form that skips the null check.
   */
  public static void injectEventId(
      MenuHeaderPresenterImpl instance, Provider<String> eventIdProvider) {
    instance.eventId = eventIdProvider.get();
  }
}
