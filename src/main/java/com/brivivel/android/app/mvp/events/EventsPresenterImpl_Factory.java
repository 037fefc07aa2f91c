/*
 * Dagger factory that creates a new EventsPresenterImpl each time get is called. It keeps one
 * Provider per constructor argument plus a members injector. get reads each provider, passes the
 * values to the constructor in the order events, app settings, app configs, appearance cursor, and
 * injects the new presenter's members before returning it. create is a static shortcut to the
 * constructor.
 */
package com.brivivel.android.app.mvp.events;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class EventsPresenterImpl_Factory implements Factory<EventsPresenterImpl> {
  /**
   * Fills the presenter's injected fields after construction; get returns what injectMembers gives
   * back.
   */
  private final MembersInjector<EventsPresenterImpl> eventsPresenterImplMembersInjector;

  private final Provider<EventsProvider> eventsProvider;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<Cursor<AppearanceSettings.State>> appearanceStateProvider;

  public EventsPresenterImpl_Factory(
      MembersInjector<EventsPresenterImpl> eventsPresenterImplMembersInjector,
      Provider<EventsProvider> eventsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceStateProvider) {
    // These asserts check for null only when assertions are enabled at run time.
    assert eventsPresenterImplMembersInjector != null;
    this.eventsPresenterImplMembersInjector = eventsPresenterImplMembersInjector;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert appearanceStateProvider != null;
    this.appearanceStateProvider = appearanceStateProvider;
  }

  @Override
  public EventsPresenterImpl get() {
    // Each call reads the providers again, so whether dependencies are shared depends on how those
    // providers are scoped; the presenter itself is always a new instance.
    return MembersInjectors.injectMembers(
        eventsPresenterImplMembersInjector,
        new EventsPresenterImpl(
            eventsProvider.get(),
            appSettingsProvider.get(),
            appConfigsProvider.get(),
            appearanceStateProvider.get()));
  }

  /**
   * Builds only the factory; nothing is constructed until get is called.
   */
  public static Factory<EventsPresenterImpl> create(
      MembersInjector<EventsPresenterImpl> eventsPresenterImplMembersInjector,
      Provider<EventsProvider> eventsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceStateProvider) {
    return new EventsPresenterImpl_Factory(
        eventsPresenterImplMembersInjector,
        eventsProvider,
        appSettingsProvider,
        appConfigsProvider,
        appearanceStateProvider);
  }
}
