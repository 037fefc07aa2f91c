/*
 * Fills the list dashboard fragment's two injected fields, its provider and its appearance-state
 * cursor, from Dagger providers kept since construction. injectMembers rejects a null fragment,
 * then sets both fields. Each static inject method sets a single field from a provider passed in,
 * so a caller can inject one field alone.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.HoustonProvider;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class GuideDashboardListFragment_MembersInjector
    implements MembersInjector<GuideDashboardListFragment> {
  private final Provider<HoustonProvider> houstonProvider;

  private final Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider;

  public GuideDashboardListFragment_MembersInjector(
      Provider<HoustonProvider> houstonProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    // Java assertions run only when enabled, so with them off a null provider is stored and fails
    // only when members are injected.
    assert houstonProvider != null;
    this.houstonProvider = houstonProvider;
    assert appearanceCursorProvider != null;
    this.appearanceCursorProvider = appearanceCursorProvider;
  }

  public static MembersInjector<GuideDashboardListFragment> create(
      Provider<HoustonProvider> houstonProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    return new GuideDashboardListFragment_MembersInjector(houstonProvider, appearanceCursorProvider);
  }

  @Override
  public void injectMembers(GuideDashboardListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.houstonProvider = houstonProvider.get();
    // Each injection calls get() again, so whether fragments share one cursor depends on the
    // provider's scope.
    instance.appearanceCursor = appearanceCursorProvider.get();
  }

  public static void injectHoustonProvider(
      GuideDashboardListFragment instance, Provider<HoustonProvider> houstonProvider) {
    instance.houstonProvider = houstonProvider.get();
  }

  public static void injectAppearanceCursor(
      GuideDashboardListFragment instance,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    instance.appearanceCursor = appearanceCursorProvider.get();
  }
}
