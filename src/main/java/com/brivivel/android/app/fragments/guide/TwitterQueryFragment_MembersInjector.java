/*
 * Fills the five injected fields of TwitterQueryFragment from Dagger providers. Each provider is
 * stored at construction, and its get() is called only at injection time, so the fragment gets
 * whatever instance the provider hands out then. injectMembers sets all five fields in one call.
 * Each static inject method sets a single field from a provider passed in directly.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class TwitterQueryFragment_MembersInjector implements MembersInjector<TwitterQueryFragment> {
  private final Provider<FlowUtils> mFlowUtilsProvider;
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;
  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;
  private final Provider<HoustonProvider> houstonProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  public TwitterQueryFragment_MembersInjector(
      Provider<FlowUtils> mFlowUtilsProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<HoustonProvider> houstonProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null provider is stored
    // and fails later, inside injectMembers.
    assert mFlowUtilsProvider != null;
    this.mFlowUtilsProvider = mFlowUtilsProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
    assert houstonProvider != null;
    this.houstonProvider = houstonProvider;
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor with the same five providers.
   */
  public static MembersInjector<TwitterQueryFragment> create(
      Provider<FlowUtils> mFlowUtilsProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<HoustonProvider> houstonProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    return new TwitterQueryFragment_MembersInjector(mFlowUtilsProvider, mProfileReactiveDatasetProvider, mAppMetadataHelperProvider, houstonProvider, colorsCursorProvider);
  }

  @Override
  public void injectMembers(TwitterQueryFragment instance) {
    // Rejects a null fragment with a clear message rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These writes go directly to the fragment's package-private fields, so this class must stay
    // in the same package.
    instance.flowUtils = mFlowUtilsProvider.get();
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
    instance.metadataHelper = mAppMetadataHelperProvider.get();
    instance.houstonProvider = houstonProvider.get();
    instance.colorsCursor = colorsCursorProvider.get();
  }

  /**
   * Sets one field from the given provider, with no null check on either argument.
   */
  public static void injectMFlowUtils(TwitterQueryFragment instance, Provider<FlowUtils> mFlowUtilsProvider) {
    instance.flowUtils = mFlowUtilsProvider.get();
  }

  public static void injectMProfileReactiveDataset(TwitterQueryFragment instance, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectMAppMetadataHelper(TwitterQueryFragment instance, Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.metadataHelper = mAppMetadataHelperProvider.get();
  }

  public static void injectHoustonProvider(TwitterQueryFragment instance, Provider<HoustonProvider> houstonProvider) {
    instance.houstonProvider = houstonProvider.get();
  }

  public static void injectColorsCursor(TwitterQueryFragment instance, Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    instance.colorsCursor = colorsCursorProvider.get();
  }
}
