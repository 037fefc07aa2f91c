/*
 * Sets the two field-injected members of MenuNavigationPresenterImpl, eventId and eventsProvider,
 * on an object that already exists, reading one value from each stored provider. injectMembers
 * sets both fields and rejects a null object. The two static helpers each set a single field from
 * a provider passed in directly.
 */
package com.brivivel.android.app.mvp.navigation;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.EventsProvider;

import javax.inject.Provider;

public final class MenuNavigationPresenterImpl_MembersInjector
    implements MembersInjector<MenuNavigationPresenterImpl> {
  private final Provider<String> eventIdProvider;

  private final Provider<EventsProvider> eventsProvider;

  public MenuNavigationPresenterImpl_MembersInjector(
      Provider<String> eventIdProvider,
      Provider<EventsProvider> eventsProvider) {
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  public static MembersInjector<MenuNavigationPresenterImpl> create(
      Provider<String> eventIdProvider,
      Provider<EventsProvider> eventsProvider) {
    return new MenuNavigationPresenterImpl_MembersInjector(eventIdProvider, eventsProvider);
  }

  @Override
  public void injectMembers(MenuNavigationPresenterImpl instance) {
    // Fails early with a clear message. The static helpers below have no such check and would
    // throw a plain NullPointerException instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // eventId is set before eventsProvider. Every call asks the providers again, so injecting the
    // same object twice can overwrite both fields.
    instance.eventId = eventIdProvider.get();
    instance.eventsProvider = eventsProvider.get();
  }

  public static void injectEventId(
      MenuNavigationPresenterImpl instance, Provider<String> eventIdProvider) {
    instance.eventId = eventIdProvider.get();
  }

  public static void injectEventsProvider(
      MenuNavigationPresenterImpl instance, Provider<EventsProvider> eventsProvider) {
    instance.eventsProvider = eventsProvider.get();
  }
}
