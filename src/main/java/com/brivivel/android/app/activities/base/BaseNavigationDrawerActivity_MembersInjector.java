/*
 * Dagger members injector for BaseNavigationDrawerActivity. It holds fifteen providers and, in
 * injectMembers, writes each into a field, calling get once per assignment. The order runs from
 * BaseAppActivity's fields, through BaseMainActivity's own injector helpers, to this class's three
 * fields. Some providers feed more than one field, so one provider's get is called several times.
 * The static inject methods set a single field of this class for callers that inject per field.
 */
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
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class BaseNavigationDrawerActivity_MembersInjector
    implements dagger.MembersInjector<BaseNavigationDrawerActivity> {
  /**
   * Feeds both the base appId field and navigationAppId.
   */
  private final Provider<String> appIdProvider;

  /**
   * Feeds both the base eventId field and navigationEventId.
   */
  private final Provider<String> eventIdProvider;

  /**
   * Read three times in injectMembers: twice for mAppMetadataHelper and once for
   * appMetadataHelper. Whether those calls return one object depends on how the provider is bound.
   */
  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  private final Provider<HoustonProvider> mHoustonProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<KeenHelper> mKeenHelperProvider;

  /**
   * This provider and the next have the same type and are told apart only by constructor position,
   * so swapping the arguments would silently swap event and app preferences.
   */
  private final Provider<SharedPreferences> mEventSharedPreferencesProvider;

  private final Provider<SharedPreferences> mAppSharedPreferencesProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<Cursor<AppSettings.State>> settingStateCursorProvider;

  private final Provider<Cursor<AccessSettings.State>> accessStateCursorProvider;

  private final Provider<NavigationProvider> appNavigationProvider;

  /**
   * Argument order must match the field order above. create passes its parameters through in the
   * same order.
   */
  public BaseNavigationDrawerActivity_MembersInjector(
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
      Provider<NavigationProvider> appNavigationProvider) {
    // Java asserts run only when assertions are enabled. Otherwise a null provider is accepted
    // here and fails later at get().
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

  /**
   * Static factory that just forwards its arguments to the constructor.
   */
  public static dagger.MembersInjector<BaseNavigationDrawerActivity> create(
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
      Provider<NavigationProvider> appNavigationProvider) {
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
    // Rejects null explicitly instead of failing partway through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appId = appIdProvider.get();
    instance.eventId = eventIdProvider.get();
    ((BaseAppActivity) instance).mAppMetadataHelper = mAppMetadataHelperProvider.get();
    instance.houstonProvider = mHoustonProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
    ((BaseAppActivity) instance).briefcaseHelper = mBriefcaseHelperProvider.get();
    ((BaseAppActivity) instance).appColorsCursor = appColorsCursorProvider.get();
    ((BaseAppActivity) instance).keenHelper = mKeenHelperProvider.get();
    ((BaseAppActivity) instance).eventSharedPreferences = mEventSharedPreferencesProvider.get();
    ((BaseAppActivity) instance).appSharedPreferences = mAppSharedPreferencesProvider.get();
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
    // BaseMainActivity's fields are set through that class's injector, which receives the provider
    // and calls get itself.
    BaseMainActivity_MembersInjector.injectRequestManager(instance, requestManagerProvider);
    BaseMainActivity_MembersInjector.injectMProfileReactiveDataset(
        instance, mProfileReactiveDatasetProvider);
    BaseMainActivity_MembersInjector.injectSettingStateCursor(
        instance, settingStateCursorProvider);
    BaseMainActivity_MembersInjector.injectAccessStateCursor(
        instance, accessStateCursorProvider);
    BaseMainActivity_MembersInjector.injectAppNavigationProvider(instance, appNavigationProvider);
    // This class's own fields come last, after all superclass fields are set.
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
    instance.navigationEventId = eventIdProvider.get();
    instance.navigationAppId = appIdProvider.get();
  }

  /**
   * Sets only appMetadataHelper, leaving the superclass copies untouched.
   */
  public static void injectMAppMetadataHelper(
      BaseNavigationDrawerActivity instance, Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
  }

  /**
   * Sets only navigationEventId, not the base eventId.
   */
  public static void injectEventId(
      BaseNavigationDrawerActivity instance, Provider<String> eventIdProvider) {
    instance.navigationEventId = eventIdProvider.get();
  }

  /**
   * Sets only navigationAppId, not the base appId.
   */
  public static void injectAppId(
      BaseNavigationDrawerActivity instance, Provider<String> appIdProvider) {
    instance.navigationAppId = appIdProvider.get();
  }
}
