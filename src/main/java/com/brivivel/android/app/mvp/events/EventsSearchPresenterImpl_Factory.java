/*
 * Creates event search presenters for Dagger. Each get() draws one value from each of three
 * providers and passes them to the constructor in its parameter order. It then hands the new
 * object to the members injector and returns what that call gives back.
 */
package com.brivivel.android.app.mvp.events;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.providers.datasets.EventsProvider;

import javax.inject.Provider;

public final class EventsSearchPresenterImpl_Factory implements Factory<EventsSearchPresenterImpl> {
  private final MembersInjector<EventsSearchPresenterImpl> eventsSearchPresenterImplMembersInjector;

  private final Provider<String> appIdProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<EventsProvider> eventsProvider;

  public EventsSearchPresenterImpl_Factory(
      MembersInjector<EventsSearchPresenterImpl> eventsSearchPresenterImplMembersInjector,
      Provider<String> appIdProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EventsProvider> eventsProvider) {
    // These checks act only when the JVM runs with assertions enabled. With them off, a null
    // argument is stored and surfaces as a NullPointerException on the first get().
    assert eventsSearchPresenterImplMembersInjector != null;
    this.eventsSearchPresenterImplMembersInjector = eventsSearchPresenterImplMembersInjector;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public EventsSearchPresenterImpl get() {
    // A new presenter is built on every call. Whether the app id, preferences or provider are
    // shared between presenters depends only on the providers passed in.
    return MembersInjectors.injectMembers(
        eventsSearchPresenterImplMembersInjector,
        new EventsSearchPresenterImpl(
            appIdProvider.get(), sharedPreferencesProvider.get(), eventsProvider.get()));
  }

  /**
   * Static counterpart of the constructor that exposes the result only as a Factory.
   */
  public static Factory<EventsSearchPresenterImpl> create(
      MembersInjector<EventsSearchPresenterImpl> eventsSearchPresenterImplMembersInjector,
      Provider<String> appIdProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EventsProvider> eventsProvider) {
    return new EventsSearchPresenterImpl_Factory(
        eventsSearchPresenterImplMembersInjector,
        appIdProvider,
        sharedPreferencesProvider,
        eventsProvider);
  }
}
