/*
 * Fills the three package-visible, non-final fields of EventCardPresenterImpl that its constructor
 * does not take: the app shared preferences, the app colors cursor and the events provider.
 * injectMembers sets all three from their providers and rejects a null instance. The static inject
 * methods each set a single field from a given provider. Because the fields are assigned directly
 * from this class, the presenter keeps them non-private and in the same package.
 */
package com.brivivel.android.app.mvp.events;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class EventCardPresenterImpl_MembersInjector
    implements MembersInjector<EventCardPresenterImpl> {
  /**
   * Supplies the preferences bound with the ForApplication qualifier, which the presenter uses to
   * record opened events.
   */
  private final Provider<SharedPreferences> appSharedPreferencesProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  /**
   * Despite its name, this field holds the provider of the EventsProvider, not the events provider
   * itself.
   */
  private final Provider<EventsProvider> eventsProvider;

  public EventCardPresenterImpl_MembersInjector(
      Provider<SharedPreferences> appSharedPreferencesProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<EventsProvider> eventsProvider) {
    // These checks, like the factory's, run only when Java assertions are enabled.
    assert appSharedPreferencesProvider != null;
    this.appSharedPreferencesProvider = appSharedPreferencesProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  public static MembersInjector<EventCardPresenterImpl> create(
      Provider<SharedPreferences> appSharedPreferencesProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<EventsProvider> eventsProvider) {
    return new EventCardPresenterImpl_MembersInjector(
        appSharedPreferencesProvider, appColorsCursorProvider, eventsProvider);
  }

  @Override
  public void injectMembers(EventCardPresenterImpl instance) {
    // Fails early with a clear message instead of on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether instances are shared depends on how the
    // providers are scoped.
    instance.appSharedPreferences = appSharedPreferencesProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
    instance.eventsProvider = eventsProvider.get();
  }

  public static void injectAppSharedPreferences(
      EventCardPresenterImpl instance,
      Provider<SharedPreferences> appSharedPreferencesProvider) {
    instance.appSharedPreferences = appSharedPreferencesProvider.get();
  }

  public static void injectAppColorsCursor(
      EventCardPresenterImpl instance,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  /**
   * Sets only the events provider, leaving the other two fields as they are.
   */
  public static void injectEventsProvider(
      EventCardPresenterImpl instance, Provider<EventsProvider> eventsProvider) {
    instance.eventsProvider = eventsProvider.get();
  }
}
