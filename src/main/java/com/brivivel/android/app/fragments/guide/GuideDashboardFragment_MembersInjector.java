/*
 * Injects the config provider and the appearance cursor into a GuideDashboardFragment. The
 * providers are stored at construction. injectMembers reads both into the fragment's
 * package-visible fields, and the two static methods set one field each.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class GuideDashboardFragment_MembersInjector
    implements MembersInjector<GuideDashboardFragment> {
  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider;

  /**
   * The asserts act only when JVM assertions are enabled.
   */
  public GuideDashboardFragment_MembersInjector(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert appearanceCursorProvider != null;
    this.appearanceCursorProvider = appearanceCursorProvider;
  }

  public static MembersInjector<GuideDashboardFragment> create(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    return new GuideDashboardFragment_MembersInjector(appConfigsProvider, appearanceCursorProvider);
  }

  @Override
  public void injectMembers(GuideDashboardFragment instance) {
    // A null fragment is rejected before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again; whether the same objects come back depends on their
    // bindings.
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.appearanceCursor = appearanceCursorProvider.get();
  }

  /**
   * Single-field injectors, without the null check on the instance that injectMembers does.
   */
  public static void injectAppConfigsProvider(
      GuideDashboardFragment instance, Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static void injectAppearanceCursor(
      GuideDashboardFragment instance,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    instance.appearanceCursor = appearanceCursorProvider.get();
  }
}
