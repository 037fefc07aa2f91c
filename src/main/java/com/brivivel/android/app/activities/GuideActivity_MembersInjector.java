/*
 * Fills a GuideActivity's fields from eighteen Dagger providers. The providers are stored once
 * when the injector is built through create or the constructor. Each injectMembers call then asks
 * every provider for a value. It fills the fields declared on BaseAppActivity first, partly
 * through BaseAppActivity_MembersInjector's static helpers, and fills the activity's own fields
 * after. The three public static inject methods each set one field, so other code can reuse them
 * without a whole injector.
 */
package com.brivivel.android.app.activities;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity_MembersInjector;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

/**
 * Holds only providers, never resolved values, so nothing is fetched until injectMembers runs.
 */
public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  /**
   * The two String providers share a type, so only their position in the constructor and create
   * tells the app id from the event id.
   */
  private final Provider<String> appIdProvider;

  private final Provider<String> eventIdProvider;

  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  private final Provider<HoustonProvider> mHoustonProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<KeenHelper> mKeenHelperProvider;

  /**
   * These two SharedPreferences providers also share a type, so swapping their argument order
   * would silently put the app preferences where the event preferences belong.
   */
  private final Provider<SharedPreferences> mEventSharedPreferencesProvider;

  private final Provider<SharedPreferences> mAppSharedPreferencesProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<Cursor<AppSettings.State>> settingStateCursorProvider;

  private final Provider<Cursor<AccessSettings.State>> accessStateCursorProvider;

  private final Provider<NavigationProvider> appNavigationProvider;

  private final Provider<ReminderHelper> mReminderHelperProvider;

  private final Provider<AppSettingsProvider> settingsProvider;

  private final Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider;

  public GuideActivity_MembersInjector(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<HoustonProvider> mHoustonProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<SharedPreferences> mEventSharedPreferencesProvider,
      Provider<SharedPreferences> mAppSharedPreferencesProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<Cursor<AppSettings.State>> settingStateCursorProvider,
      Provider<Cursor<AccessSettings.State>> accessStateCursorProvider,
      Provider<NavigationProvider> appNavigationProvider,
      Provider<ReminderHelper> mReminderHelperProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    // These checks run only when Java assertions are enabled; with them off, a null provider is
    // stored and fails later with a NullPointerException at its get call in injectMembers.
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
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert settingStateCursorProvider != null;
    this.settingStateCursorProvider = settingStateCursorProvider;
    assert accessStateCursorProvider != null;
    this.accessStateCursorProvider = accessStateCursorProvider;
    assert appNavigationProvider != null;
    this.appNavigationProvider = appNavigationProvider;
    assert mReminderHelperProvider != null;
    this.mReminderHelperProvider = mReminderHelperProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert appearanceCursorProvider != null;
    this.appearanceCursorProvider = appearanceCursorProvider;
  }

  /**
   * Forwards its arguments unchanged, so its parameter order must stay identical to the
   * constructor's.
   */
  public static MembersInjector<GuideActivity> create(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<HoustonProvider> mHoustonProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<SharedPreferences> mEventSharedPreferencesProvider,
      Provider<SharedPreferences> mAppSharedPreferencesProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<Cursor<AppSettings.State>> settingStateCursorProvider,
      Provider<Cursor<AccessSettings.State>> accessStateCursorProvider,
      Provider<NavigationProvider> appNavigationProvider,
      Provider<ReminderHelper> mReminderHelperProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    return new GuideActivity_MembersInjector(
        appIdProvider,
        eventIdProvider,
        mAppMetadataHelperProvider,
        mHoustonProvider,
        appConfigsProvider,
        mBriefcaseHelperProvider,
        appColorsCursorProvider,
        mKeenHelperProvider,
        mEventSharedPreferencesProvider,
        mAppSharedPreferencesProvider,
        requestManagerProvider,
        mProfileReactiveDatasetProvider,
        settingStateCursorProvider,
        accessStateCursorProvider,
        appNavigationProvider,
        mReminderHelperProvider,
        settingsProvider,
        appearanceCursorProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    // Rejecting null here means no provider is consulted, so a provider's get is never called for
    // a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appId = appIdProvider.get();
    instance.eventId = eventIdProvider.get();
    ((BaseAppActivity) instance).mAppMetadataHelper = mAppMetadataHelperProvider.get();
    // These helpers receive the Provider itself and call get inside, keeping base-class wiring in
    // one place shared by every BaseAppActivity subclass injector.
    BaseAppActivity_MembersInjector.injectMHoustonProvider(instance, mHoustonProvider);
    BaseAppActivity_MembersInjector.injectAppConfigsProvider(instance, appConfigsProvider);
    BaseAppActivity_MembersInjector.injectMBriefcaseHelper(instance, mBriefcaseHelperProvider);
    BaseAppActivity_MembersInjector.injectAppColorsCursor(instance, appColorsCursorProvider);
    BaseAppActivity_MembersInjector.injectMKeenHelper(instance, mKeenHelperProvider);
    BaseAppActivity_MembersInjector.injectMEventSharedPreferences(instance, mEventSharedPreferencesProvider);
    BaseAppActivity_MembersInjector.injectMAppSharedPreferences(instance, mAppSharedPreferencesProvider);
    // This is a second get on the same metadata provider, this time for the field as seen through
    // GuideActivity.
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
    instance.requestManager = requestManagerProvider.get();
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
    instance.appSettingsState = settingStateCursorProvider.get();
    instance.accessSettingsState = accessStateCursorProvider.get();
    instance.navigationProvider = appNavigationProvider.get();
    // These three go through the static helpers below rather than direct assignment, matching how
    // the base-class fields are set above.
    injectMReminderHelper(instance, mReminderHelperProvider);
    injectSettingsProvider(instance, settingsProvider);
    injectAppearanceCursor(instance, appearanceCursorProvider);
  }

  /**
   * Writes to the field reminderHelper, whose name differs from the provider's, so renaming either
   * side means updating this method.
   */
  public static void injectMReminderHelper(GuideActivity instance,
      Provider<ReminderHelper> mReminderHelperProvider) {
    instance.reminderHelper = mReminderHelperProvider.get();
  }

  public static void injectSettingsProvider(GuideActivity instance,
      Provider<AppSettingsProvider> settingsProvider) {
    instance.settingsProvider = settingsProvider.get();
  }

  public static void injectAppearanceCursor(GuideActivity instance,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    instance.appearanceCursor = appearanceCursorProvider.get();
  }
}
