/*
 * Fills the three injected fields of a RatingFragment from Dagger providers. injectMembers reads
 * each provider once and writes the fragment's package-private fields houston, hubSettingsCursor
 * and briefcaseEventId directly, which is why this class sits in the fragment's package. The
 * static inject methods do the same for one field each, from a provider passed in.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.HoustonProvider;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class RatingFragment_MembersInjector implements MembersInjector<RatingFragment> {
  private final Provider<HoustonProvider> houstonProvider;

  private final Provider<Cursor<HubSettings>> hubSettingsCursorProvider;

  private final Provider<String> briefcaseEventIdProvider;

  public RatingFragment_MembersInjector(
      Provider<HoustonProvider> houstonProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<String> briefcaseEventIdProvider) {
    // Java assert statements run only when assertions are enabled. With them off, a null provider
    // is stored and then fails with a NullPointerException on its first get().
    assert houstonProvider != null;
    this.houstonProvider = houstonProvider;
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
    assert briefcaseEventIdProvider != null;
    this.briefcaseEventIdProvider = briefcaseEventIdProvider;
  }

  public static MembersInjector<RatingFragment> create(
      Provider<HoustonProvider> houstonProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<String> briefcaseEventIdProvider) {
    return new RatingFragment_MembersInjector(
        houstonProvider, hubSettingsCursorProvider, briefcaseEventIdProvider);
  }

  @Override
  public void injectMembers(RatingFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, so a provider that throws leaves the fields after it
    // unset.
    instance.houston = houstonProvider.get();
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
  }

  public static void injectHouston(
      RatingFragment instance, Provider<HoustonProvider> houstonProvider) {
    instance.houston = houstonProvider.get();
  }

  public static void injectHubSettingsCursor(
      RatingFragment instance, Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
  }

  public static void injectBriefcaseEventId(
      RatingFragment instance, Provider<String> briefcaseEventIdProvider) {
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
  }
}
