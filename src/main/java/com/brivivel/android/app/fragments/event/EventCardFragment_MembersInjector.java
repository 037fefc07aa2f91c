/*
 * Fills the four injectable fields of an EventCardFragment from Dagger providers. The constructor,
 * or create, stores one provider per field, and injectMembers asks each provider for a value and
 * assigns it to the fragment. The static inject methods set a single field from a provider passed
 * in by the caller, without any null check.
 */
package com.brivivel.android.app.fragments.event;

import dagger.MembersInjector;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.mvp.events.EventCardPresenter;

import javax.inject.Provider;

public final class EventCardFragment_MembersInjector implements MembersInjector<EventCardFragment> {
  private final Provider<String> appIdProvider;

  private final Provider<String> eventIdProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  private final Provider<EventCardPresenter> presenterProvider;

  public EventCardFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<EventCardPresenter> presenterProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored here and only fails later, with a NullPointerException in injectMembers.
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EventCardFragment> create(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<EventCardPresenter> presenterProvider) {
    return new EventCardFragment_MembersInjector(
        appIdProvider, eventIdProvider, keenHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EventCardFragment instance) {
    // A null fragment fails here with a message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, in this order. Whether it hands back a new
    // object or a shared one is up to the provider's scope.
    instance.appId = appIdProvider.get();
    instance.eventId = eventIdProvider.get();
    instance.keenHelper = keenHelperProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectAppId(EventCardFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectEventId(EventCardFragment instance, Provider<String> eventIdProvider) {
    instance.eventId = eventIdProvider.get();
  }

  public static void injectKeenHelper(
      EventCardFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }

  public static void injectPresenter(
      EventCardFragment instance, Provider<EventCardPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
