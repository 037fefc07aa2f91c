/*
 * Dagger factory that builds an EventsLocalListPresenterImpl on demand. Each get call constructs a
 * new presenter from the current values of the AppConfigsProvider and EventsProvider providers. It
 * then runs the members injector on the presenter, so its injected fields are filled before it is
 * returned.
 */
package com.brivivel.android.app.mvp.events;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;

import javax.inject.Provider;

public final class EventsLocalListPresenterImpl_Factory
    implements Factory<EventsLocalListPresenterImpl> {
  private final MembersInjector<EventsLocalListPresenterImpl>
      eventsLocalListPresenterImplMembersInjector;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<EventsProvider> eventsProvider;

  public EventsLocalListPresenterImpl_Factory(
      MembersInjector<EventsLocalListPresenterImpl> eventsLocalListPresenterImplMembersInjector,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<EventsProvider> eventsProvider) {
    // These null checks run only when Java assertions are enabled at run time; otherwise a null
    // argument is stored and fails later, when get uses it.
    assert eventsLocalListPresenterImplMembersInjector != null;
    this.eventsLocalListPresenterImplMembersInjector = eventsLocalListPresenterImplMembersInjector;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public EventsLocalListPresenterImpl get() {
    return MembersInjectors.injectMembers(
        eventsLocalListPresenterImplMembersInjector,
        new EventsLocalListPresenterImpl(appConfigsProvider.get(), eventsProvider.get()));
  }

  /**
   * Only wraps the three arguments in a new factory; no presenter is built until get is called.
   */
  public static Factory<EventsLocalListPresenterImpl> create(
      MembersInjector<EventsLocalListPresenterImpl> eventsLocalListPresenterImplMembersInjector,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<EventsProvider> eventsProvider) {
    return new EventsLocalListPresenterImpl_Factory(
        eventsLocalListPresenterImplMembersInjector, appConfigsProvider, eventsProvider);
  }
}
