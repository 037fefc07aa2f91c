/*
 * Fills the dependency fields of a FavoritesNotesByEventFragment from seven javax.inject
 * providers, as a Dagger MembersInjector. The providers are fixed when the injector is built,
 * through the constructor or create. Each injectMembers call asks every provider for a value and
 * writes it into the matching field. The static inject methods set one field from a provider they
 * are given, without an injector instance.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class FavoritesNotesByEventFragment_MembersInjector implements MembersInjector<FavoritesNotesByEventFragment> {
  /**
   * One provider per field; names follow the provider rather than the field, e.g. mAppIdProvider
   * fills appId and mProfileReactiveDatasetProvider fills profileDataset.
   */
  private final Provider<String> mAppIdProvider;
  private final Provider<Boolean> isSingleProvider;
  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;
  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;
  private final Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  public FavoritesNotesByEventFragment_MembersInjector(
      Provider<String> mAppIdProvider,
      Provider<Boolean> isSingleProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails with a NullPointerException at its get() in injectMembers.
    assert mAppIdProvider != null;
    this.mAppIdProvider = mAppIdProvider;
    assert isSingleProvider != null;
    this.isSingleProvider = isSingleProvider;
    assert mBriefcaseHelperProvider != null;
    this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert briefcasesStateCursorProvider != null;
    this.briefcasesStateCursorProvider = briefcasesStateCursorProvider;
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
  }

  /**
   * Takes the same seven providers in the same order as the constructor and only forwards them.
   */
  public static MembersInjector<FavoritesNotesByEventFragment> create(
      Provider<String> mAppIdProvider,
      Provider<Boolean> isSingleProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {    
    return new FavoritesNotesByEventFragment_MembersInjector(
        mAppIdProvider,
        isSingleProvider,
        mBriefcaseHelperProvider,
        mAppMetadataHelperProvider,
        mProfileReactiveDatasetProvider,
        briefcasesStateCursorProvider,
        colorsCursorProvider);
  }

  @Override
  public void injectMembers(FavoritesNotesByEventFragment instance) {  
    // Checked up front so the failure carries a clear message rather than a bare
    // NullPointerException at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this order, with a new get() on every call; if a provider throws
    // partway, the fields already written keep their new values and the rest keep their old ones.
    instance.appId = mAppIdProvider.get();
    instance.isSingle = isSingleProvider.get();
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
    instance.briefcasesStateCursor = briefcasesStateCursorProvider.get();
    instance.colorsCursor = colorsCursorProvider.get();
  }
  
  /**
   * Unlike injectMembers, these single-field setters do not check instance, so a null fragment
   * fails on the assignment itself.
   */
  public static void injectMAppId(FavoritesNotesByEventFragment instance, Provider<String> mAppIdProvider) {
    instance.appId = mAppIdProvider.get();
  }
  
  public static void injectIsSingle(FavoritesNotesByEventFragment instance, Provider<Boolean> isSingleProvider) {
    instance.isSingle = isSingleProvider.get();
  }
  
  public static void injectMBriefcaseHelper(FavoritesNotesByEventFragment instance, Provider<BriefcaseHelper> mBriefcaseHelperProvider) {
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
  }
  
  public static void injectMAppMetadataHelper(FavoritesNotesByEventFragment instance, Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
  }
  
  public static void injectMProfileReactiveDataset(FavoritesNotesByEventFragment instance,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }
  
  public static void injectBriefcasesStateCursor(FavoritesNotesByEventFragment instance,
      Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider) {
    instance.briefcasesStateCursor = briefcasesStateCursorProvider.get();
  }
  
  /**
   * Sets only colorsCursor; every other field keeps whatever value it had.
   */
  public static void injectColorsCursor(FavoritesNotesByEventFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    instance.colorsCursor = colorsCursorProvider.get();
  }
}
