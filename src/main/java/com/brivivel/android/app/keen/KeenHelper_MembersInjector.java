package com.brivivel.android.app.keen;

import android.content.SharedPreferences;

import c.b_2;

import com.brivivel.android.app.persistance.Persister;

import javax.a.a_2;

public final class KeenHelper_MembersInjector implements b_2<KeenHelper> {
  private final a_2<String> eventIdProvider;
  private final a_2<SharedPreferences> prefsProvider;
  private final a_2<SharedPreferences> eventPrefsProvider;
  private final a_2<Persister> persisterProvider;

  public KeenHelper_MembersInjector(
      a_2<String> eventIdProvider,
      a_2<SharedPreferences> prefsProvider,
      a_2<SharedPreferences> eventPrefsProvider,
      a_2<Persister> persisterProvider) {
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert eventPrefsProvider != null;
    this.eventPrefsProvider = eventPrefsProvider;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  public static b_2<KeenHelper> create(
      a_2<String> eventIdProvider,
      a_2<SharedPreferences> prefsProvider,
      a_2<SharedPreferences> eventPrefsProvider,
      a_2<Persister> persisterProvider) {
    return new KeenHelper_MembersInjector(
        eventIdProvider, prefsProvider, eventPrefsProvider, persisterProvider);
  }

  @Override
  public void injectMembers(KeenHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventId = eventIdProvider.get();
    instance.appPrefs = prefsProvider.get();
    instance.eventPrefs = eventPrefsProvider.get();
    instance.persister = persisterProvider.get();
  }

  public static void injectEventId(
      KeenHelper instance, a_2<String> eventIdProvider) {
    instance.eventId = eventIdProvider.get();
  }

  public static void injectPrefs(
      KeenHelper instance, a_2<SharedPreferences> prefsProvider) {
    instance.appPrefs = prefsProvider.get();
  }

  public static void injectEventPrefs(
      KeenHelper instance, a_2<SharedPreferences> eventPrefsProvider) {
    instance.eventPrefs = eventPrefsProvider.get();
  }

  public static void injectPersister(
      KeenHelper instance, a_2<Persister> persisterProvider) {
    instance.persister = persisterProvider.get();
  }
}
