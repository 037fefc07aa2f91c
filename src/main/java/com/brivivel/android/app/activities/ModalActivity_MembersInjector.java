/*
 * Dagger members injector that fills a ModalActivity's injectable fields from ten providers it
 * holds from construction. create and the constructor take the providers in one fixed order.
 * injectMembers then assigns three fields declared on the activity by calling get() on their
 * providers. It hands the remaining seven providers to the static helpers of
 * BaseAppActivity_MembersInjector, which set the fields the base activity declares. The injector
 * keeps no state besides the providers, so one instance can serve any number of activities.
 */
package com.brivivel.android.app.activities;

import android.content.SharedPreferences;

import com.brivivel.android.app.activities.base.BaseAppActivity_MembersInjector;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModalActivity_MembersInjector implements MembersInjector<ModalActivity> {
  /**
   * The two String providers, and later the two SharedPreferences providers, share a type, so only
   * argument position tells them apart; swapping them in a call to the constructor or create still
   * compiles but injects the wrong values.
   */
  private final Provider<String> appIdProvider;

  private final Provider<String> eventIdProvider;

  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  private final Provider<HoustonProvider> mHoustonProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<SharedPreferences> mEventSharedPreferencesProvider;

  private final Provider<SharedPreferences> mAppSharedPreferencesProvider;

  /**
   * The assert statements only check anything when the runtime has assertions enabled; otherwise a
   * null provider is stored as is and surfaces only once injectMembers uses it.
   */
  public ModalActivity_MembersInjector(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<HoustonProvider> mHoustonProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<SharedPreferences> mEventSharedPreferencesProvider,
      Provider<SharedPreferences> mAppSharedPreferencesProvider) {
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
    assert mHoustonProvider != null;
    this.mHoustonProvider = mHoustonProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert mBriefcaseHelperProvider != null;
    this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mEventSharedPreferencesProvider != null;
    this.mEventSharedPreferencesProvider = mEventSharedPreferencesProvider;
    assert mAppSharedPreferencesProvider != null;
    this.mAppSharedPreferencesProvider = mAppSharedPreferencesProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor, returned as the
   * MembersInjector interface.
   */
  public static MembersInjector<ModalActivity> create(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<HoustonProvider> mHoustonProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<SharedPreferences> mEventSharedPreferencesProvider,
      Provider<SharedPreferences> mAppSharedPreferencesProvider) {
    return new ModalActivity_MembersInjector(appIdProvider, eventIdProvider, mAppMetadataHelperProvider, mHoustonProvider, appConfigsProvider, mBriefcaseHelperProvider, appColorsCursorProvider, mKeenHelperProvider, mEventSharedPreferencesProvider, mAppSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ModalActivity instance) {
    // Rejects a null target up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether two activities receive the same object depends
    // on how these providers are scoped.
    instance.appId = appIdProvider.get();
    instance.eventId = eventIdProvider.get();
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
    // Base-class fields are set by passing the providers themselves, not resolved values, to the
    // base injector's helpers, so this assignment logic is shared with the ModalEventActivity
    // injector, which calls the same helpers in the same order.
    BaseAppActivity_MembersInjector.injectMHoustonProvider(instance, mHoustonProvider);
    BaseAppActivity_MembersInjector.injectAppConfigsProvider(instance, appConfigsProvider);
    BaseAppActivity_MembersInjector.injectMBriefcaseHelper(instance, mBriefcaseHelperProvider);
    BaseAppActivity_MembersInjector.injectAppColorsCursor(instance, appColorsCursorProvider);
    BaseAppActivity_MembersInjector.injectMKeenHelper(instance, mKeenHelperProvider);
    BaseAppActivity_MembersInjector.injectMEventSharedPreferences(instance, mEventSharedPreferencesProvider);
    BaseAppActivity_MembersInjector.injectMAppSharedPreferences(instance, mAppSharedPreferencesProvider);
  }
}
