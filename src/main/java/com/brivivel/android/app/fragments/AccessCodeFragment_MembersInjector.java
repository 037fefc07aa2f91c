/*
 * Fills the two injectable fields of an AccessCodeFragment from Dagger providers: an
 * AppSettingsProvider and a reductor Cursor over AccessSettings.State. A caller builds the
 * injector with the constructor or create and then calls injectMembers on each fragment. The
 * static inject methods set one field at a time from a provider passed in by the caller. The
 * provider's get is called again on every injection, so the provider's binding decides whether
 * fragments share one object or each get a fresh one.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class AccessCodeFragment_MembersInjector implements MembersInjector<AccessCodeFragment> {
  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<Cursor<AccessSettings.State>> accessCursrorProvider;

  public AccessCodeFragment_MembersInjector(
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursrorProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and the later get call throws NullPointerException.
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert accessCursrorProvider != null;
    this.accessCursrorProvider = accessCursrorProvider;
  }

  public static MembersInjector<AccessCodeFragment> create(
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursrorProvider) {
    return new AccessCodeFragment_MembersInjector(appSettingsProvider, accessCursrorProvider);
  }

  @Override
  public void injectMembers(AccessCodeFragment instance) {
    // The null check runs before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appSettingsProvider = appSettingsProvider.get();
    instance.accessCursor = accessCursrorProvider.get();
  }

  /**
   * Unlike injectMembers, the static setters have no explicit null check, so a null instance fails
   * with a plain NullPointerException.
   */
  public static void injectAppSettingsProvider(AccessCodeFragment instance, 
      Provider<AppSettingsProvider> appSettingsProvider) {
    instance.appSettingsProvider = appSettingsProvider.get();
  }

  public static void injectAccessCursror(AccessCodeFragment instance, 
      Provider<Cursor<AccessSettings.State>> accessCursrorProvider) {
    instance.accessCursor = accessCursrorProvider.get();
  }
}
