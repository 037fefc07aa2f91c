/*
 * Fills four fields of a KeenHelper from providers. injectMembers sets all four in one pass. Each
 * static inject method sets a single field from a provider passed in by the caller. Every call
 * reads each provider's get once, so the instance receives whatever object that provider yields at
 * that moment.
 */
package com.brivivel.android.app.keen;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class KeenHelper_MembersInjector implements MembersInjector<KeenHelper> {
  private final Provider<String> eventIdProvider;
  private final Provider<SharedPreferences> prefsProvider;
  /**
   * Has the same type as prefsProvider but is a separate provider, so appPrefs and eventPrefs can
   * receive different SharedPreferences instances.
   */
  private final Provider<SharedPreferences> eventPrefsProvider;
  private final Provider<Persister> persisterProvider;

  public KeenHelper_MembersInjector(
      Provider<String> eventIdProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<SharedPreferences> eventPrefsProvider,
      Provider<Persister> persisterProvider) {
    // Checked only when assertions are enabled; with them off a null provider is accepted and
    // fails on the first injection.
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert eventPrefsProvider != null;
    this.eventPrefsProvider = eventPrefsProvider;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  public static MembersInjector<KeenHelper> create(
      Provider<String> eventIdProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<SharedPreferences> eventPrefsProvider,
      Provider<Persister> persisterProvider) {
    return new KeenHelper_MembersInjector(
        eventIdProvider, prefsProvider, eventPrefsProvider, persisterProvider);
  }

  @Override
  public void injectMembers(KeenHelper instance) {
    // Rejects a null target before any provider is called, so no provider work happens for a call
    // that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventId = eventIdProvider.get();
    instance.appPrefs = prefsProvider.get();
    instance.eventPrefs = eventPrefsProvider.get();
    instance.persister = persisterProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do no null check, so a null instance fails with the
   * language's own NullPointerException on the field write.
   */
  public static void injectEventId(
      KeenHelper instance, Provider<String> eventIdProvider) {
    instance.eventId = eventIdProvider.get();
  }

  public static void injectPrefs(
      KeenHelper instance, Provider<SharedPreferences> prefsProvider) {
    instance.appPrefs = prefsProvider.get();
  }

  public static void injectEventPrefs(
      KeenHelper instance, Provider<SharedPreferences> eventPrefsProvider) {
    instance.eventPrefs = eventPrefsProvider.get();
  }

  public static void injectPersister(
      KeenHelper instance, Provider<Persister> persisterProvider) {
    instance.persister = persisterProvider.get();
  }
}
