/*
 * Fills the dependency fields of a FavoritesNotesPagerFragment from six javax.inject Providers, as
 * Dagger's MembersInjector interface requires. The providers are captured once, through the
 * constructor or the static create factory, and each injectMembers call then pulls a value from
 * every provider and writes it into the fragment's fields. The static inject methods set one field
 * each from a provider passed in, so a caller can inject a single dependency without building an
 * injector.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.content.Context;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class FavoritesNotesPagerFragment_MembersInjector implements MembersInjector<FavoritesNotesPagerFragment> {
  /**
   * Providers are stored instead of values, so get() runs again on every injection; whether two
   * fragments receive the same object depends on how each provider is scoped.
   */
  private final Provider<android.content.Context> ctxProvider;
  private final Provider<java.lang.String> mBriefcaseEventIdProvider;
  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;
  private final Provider<AppConfigsProvider> appConfigsProvider;
  private final Provider<AppSettingsProvider> appSettingsProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public FavoritesNotesPagerFragment_MembersInjector(Provider<android.content.Context> ctxProvider, Provider<java.lang.String> mBriefcaseEventIdProvider, Provider<BriefcaseHelper> mBriefcaseHelperProvider, Provider<AppConfigsProvider> appConfigsProvider, Provider<AppSettingsProvider> appSettingsProvider, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and the failure appears later, as a NullPointerException from get() inside
    // injectMembers.
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
    assert mBriefcaseEventIdProvider != null;
    this.mBriefcaseEventIdProvider = mBriefcaseEventIdProvider;
    assert mBriefcaseHelperProvider != null;
    this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  /**
   * Does the same work as the constructor but returns the MembersInjector interface type, so
   * callers never depend on this concrete class.
   */
  public static MembersInjector<FavoritesNotesPagerFragment> create(Provider<android.content.Context> ctxProvider, Provider<java.lang.String> mBriefcaseEventIdProvider, Provider<BriefcaseHelper> mBriefcaseHelperProvider, Provider<AppConfigsProvider> appConfigsProvider, Provider<AppSettingsProvider> appSettingsProvider, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
      return new FavoritesNotesPagerFragment_MembersInjector(ctxProvider, mBriefcaseEventIdProvider, mBriefcaseHelperProvider, appConfigsProvider, appSettingsProvider, appColorsCursorProvider);
  }

  @Override
  public void injectMembers(FavoritesNotesPagerFragment instance) {
    // Fails at once with a clear message, before any provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Fields are written in this fixed order; if a provider's get() throws, the fields before it
    // are already set and the later ones keep their old values.
    instance.context = ctxProvider.get();
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.appSettingsProvider = appSettingsProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check the instance first; a null instance throws
   * NullPointerException without the message above.
   */
  public static void injectCtx(FavoritesNotesPagerFragment instance, Provider<android.content.Context> ctxProvider) {

    instance.context = ctxProvider.get();
  }

  public static void injectMBriefcaseEventId(FavoritesNotesPagerFragment instance, Provider<java.lang.String> mBriefcaseEventIdProvider) {

    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
  }

  public static void injectMBriefcaseHelper(FavoritesNotesPagerFragment instance, Provider<BriefcaseHelper> mBriefcaseHelperProvider) {

    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
  }

  public static void injectAppConfigsProvider(FavoritesNotesPagerFragment instance, Provider<AppConfigsProvider> appConfigsProvider) {

    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static void injectAppSettingsProvider(FavoritesNotesPagerFragment instance, Provider<AppSettingsProvider> appSettingsProvider) {

    instance.appSettingsProvider = appSettingsProvider.get();
  }

  public static void injectAppColorsCursor(FavoritesNotesPagerFragment instance, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {

    instance.appColorsCursor = appColorsCursorProvider.get();
  }
}
