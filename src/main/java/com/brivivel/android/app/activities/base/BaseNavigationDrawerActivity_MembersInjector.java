package com.brivivel.android.app.activities.base;

import android.content.SharedPreferences;

import com.brivivel.android.app.activities.BaseMainActivity_MembersInjector;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.f.a.e_2;

import javax.a.a_2;

public final class BaseNavigationDrawerActivity_MembersInjector
    implements c.b_2<BaseNavigationDrawerActivity> {
  private final a_2<String> appIdProvider;

  private final a_2<String> eventIdProvider;

  private final a_2<AppMetadataHelper> mAppMetadataHelperProvider;

  private final a_2<HoustonProvider> mHoustonProvider;

  private final a_2<AppConfigsProvider> appConfigsProvider;

  private final a_2<BriefcaseHelper> mBriefcaseHelperProvider;

  private final a_2<e_2<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final a_2<KeenHelper> mKeenHelperProvider;

  private final a_2<SharedPreferences> mEventSharedPreferencesProvider;

  private final a_2<SharedPreferences> mAppSharedPreferencesProvider;

  private final a_2<RequestManager> requestManagerProvider;

  private final a_2<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final a_2<e_2<AppSettings.State>> settingStateCursorProvider;

  private final a_2<e_2<AccessSettings.State>> accessStateCursorProvider;

  private final a_2<NavigationProvider> appNavigationProvider;

  public BaseNavigationDrawerActivity_MembersInjector(
      a_2<String> appIdProvider,
      a_2<String> eventIdProvider,
      a_2<AppMetadataHelper> mAppMetadataHelperProvider,
      a_2<HoustonProvider> mHoustonProvider,
      a_2<AppConfigsProvider> appConfigsProvider,
      a_2<BriefcaseHelper> mBriefcaseHelperProvider,
      a_2<e_2<AppearanceSettings.Colors>> appColorsCursorProvider,
      a_2<KeenHelper> mKeenHelperProvider,
      a_2<SharedPreferences> mEventSharedPreferencesProvider,
      a_2<SharedPreferences> mAppSharedPreferencesProvider,
      a_2<RequestManager> requestManagerProvider,
      a_2<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      a_2<e_2<AppSettings.State>> settingStateCursorProvider,
      a_2<e_2<AccessSettings.State>> accessStateCursorProvider,
      a_2<NavigationProvider> appNavigationProvider) {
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
  }

  public static c.b_2<BaseNavigationDrawerActivity> create(
      a_2<String> appIdProvider,
      a_2<String> eventIdProvider,
      a_2<AppMetadataHelper> mAppMetadataHelperProvider,
      a_2<HoustonProvider> mHoustonProvider,
      a_2<AppConfigsProvider> appConfigsProvider,
      a_2<BriefcaseHelper> mBriefcaseHelperProvider,
      a_2<e_2<AppearanceSettings.Colors>> appColorsCursorProvider,
      a_2<KeenHelper> mKeenHelperProvider,
      a_2<SharedPreferences> mEventSharedPreferencesProvider,
      a_2<SharedPreferences> mAppSharedPreferencesProvider,
      a_2<RequestManager> requestManagerProvider,
      a_2<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      a_2<e_2<AppSettings.State>> settingStateCursorProvider,
      a_2<e_2<AccessSettings.State>> accessStateCursorProvider,
      a_2<NavigationProvider> appNavigationProvider) {
    return new BaseNavigationDrawerActivity_MembersInjector(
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
        appNavigationProvider);
  }

  @Override
  public void injectMembers(BaseNavigationDrawerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appId = appIdProvider.get();
    instance.eventId = eventIdProvider.get();
    ((BaseAppActivity) instance).mAppMetadataHelper = mAppMetadataHelperProvider.get();
    instance.houstonProvider = mHoustonProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
    instance.keenHelper = mKeenHelperProvider.get();
    instance.eventSharedPreferences = mEventSharedPreferencesProvider.get();
    instance.appSharedPreferences = mAppSharedPreferencesProvider.get();
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
    BaseMainActivity_MembersInjector.injectRequestManager(instance, requestManagerProvider);
    BaseMainActivity_MembersInjector.injectMProfileReactiveDataset(
        instance, mProfileReactiveDatasetProvider);
    BaseMainActivity_MembersInjector.injectSettingStateCursor(
        instance, settingStateCursorProvider);
    BaseMainActivity_MembersInjector.injectAccessStateCursor(
        instance, accessStateCursorProvider);
    BaseMainActivity_MembersInjector.injectAppNavigationProvider(instance, appNavigationProvider);
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
    instance.navigationEventId = eventIdProvider.get();
    instance.navigationAppId = appIdProvider.get();
  }

  public static void injectMAppMetadataHelper(
      BaseNavigationDrawerActivity instance, a_2<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
  }

  public static void injectEventId(
      BaseNavigationDrawerActivity instance, a_2<String> eventIdProvider) {
    instance.navigationEventId = eventIdProvider.get();
  }

  public static void injectAppId(
      BaseNavigationDrawerActivity instance, a_2<String> appIdProvider) {
    instance.navigationAppId = appIdProvider.get();
  }
}
