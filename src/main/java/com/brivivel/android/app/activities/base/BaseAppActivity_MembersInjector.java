/*
 * Fills BaseAppActivity's injectable fields from ten dependency providers. injectMembers calls
 * get() on each provider once per call and writes the result into the field in the same package.
 * The static helpers set one field each and cover seven of the ten. appId, eventId and
 * mAppMetadataHelper are set only through injectMembers.
 */
package com.brivivel.android.app.activities.base;

import android.content.SharedPreferences;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAppActivity_MembersInjector implements MembersInjector<BaseAppActivity> {
  private final Provider<String> appIdProvider;
  private final Provider<String> eventIdProvider;
  private final Provider<HoustonProvider> mHoustonProvider;
  private final Provider<AppConfigsProvider> appConfigsProvider;
  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final Provider<KeenHelper> mKeenHelperProvider;
  /**
   * Two providers have the same SharedPreferences type and are told apart only by position: event
   * preferences, then app preferences.
   */
  private final Provider<SharedPreferences> mEventSharedPreferencesProvider;
  private final Provider<SharedPreferences> mAppSharedPreferencesProvider;
  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  /**
   * Parameter order differs from field order: the metadata helper comes third, and the two
   * preference providers come last, event then app. Swapping two same-typed arguments would
   * compile and silently swap the fields.
   */
  public BaseAppActivity_MembersInjector(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<HoustonProvider> mHoustonProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<SharedPreferences> mEventSharedPreferencesProvider,
      Provider<SharedPreferences> mAppSharedPreferencesProvider) {  assert appIdProvider != null;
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
   * Passes arguments straight to the constructor in the same order, so the same positional rules
   * apply.
   */
  public static MembersInjector<BaseAppActivity> create(Provider<String> appIdProvider, Provider<String> eventIdProvider,
                                                        Provider<AppMetadataHelper> mAppMetadataHelperProvider,
                                                        Provider<HoustonProvider> mHoustonProvider,
                                                        Provider<AppConfigsProvider> appConfigsProvider,
                                                        Provider<BriefcaseHelper> mBriefcaseHelperProvider,
                                                        Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
                                                        Provider<KeenHelper> mKeenHelperProvider,
                                                        Provider<SharedPreferences> mEventSharedPreferencesProvider,
                                                        Provider<SharedPreferences> mAppSharedPreferencesProvider) {
    return new BaseAppActivity_MembersInjector(appIdProvider, eventIdProvider,
            mAppMetadataHelperProvider, mHoustonProvider, appConfigsProvider,
            mBriefcaseHelperProvider, appColorsCursorProvider, mKeenHelperProvider,
            mEventSharedPreferencesProvider, mAppSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseAppActivity instance) {
    // A null target fails at once with a message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appId = appIdProvider.get();
    instance.eventId = eventIdProvider.get();
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
    instance.houstonProvider = mHoustonProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
    instance.keenHelper = mKeenHelperProvider.get();
    // The event provider goes to eventSharedPreferences and the app provider to
    // appSharedPreferences, matching the constructor order.
    instance.eventSharedPreferences = mEventSharedPreferencesProvider.get();
    instance.appSharedPreferences = mAppSharedPreferencesProvider.get();
  }

  /**
   * Sets houstonProvider alone; the other fields are untouched.
   */
  public static void injectMHoustonProvider(BaseAppActivity instance, Provider<HoustonProvider> mHoustonProvider) {
    instance.houstonProvider = mHoustonProvider.get();
  }

  public static void injectAppConfigsProvider(BaseAppActivity instance, Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  /**
   * Sets only briefcaseHelper, which is package-private and so reachable only from this package.
   */
  public static void injectMBriefcaseHelper(BaseAppActivity instance, Provider<BriefcaseHelper> mBriefcaseHelperProvider) {
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
  }

  /**
   * Sets only the colors cursor; a cursor set after onResume is not picked up until the next
   * onResume subscribes.
   */
  public static void injectAppColorsCursor(BaseAppActivity instance, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  public static void injectMKeenHelper(BaseAppActivity instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  /**
   * Sets only eventSharedPreferences; it is not confused with the app-level field because the
   * method picks the target.
   */
  public static void injectMEventSharedPreferences(BaseAppActivity instance, Provider<SharedPreferences> mEventSharedPreferencesProvider) {
    instance.eventSharedPreferences = mEventSharedPreferencesProvider.get();
  }

  /**
   * Sets only appSharedPreferences, which getAppSharedPreferences returns.
   */
  public static void injectMAppSharedPreferences(BaseAppActivity instance, Provider<SharedPreferences> mAppSharedPreferencesProvider) {
    instance.appSharedPreferences = mAppSharedPreferencesProvider.get();
  }
}
