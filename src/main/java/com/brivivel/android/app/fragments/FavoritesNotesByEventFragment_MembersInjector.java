package com.brivivel.android.app.fragments;

import c.b_2;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.f.a.e_2;

import javax.a.a_2;

public final class FavoritesNotesByEventFragment_MembersInjector implements b_2<FavoritesNotesByEventFragment> {
  private final a_2<String> mAppIdProvider;
  private final a_2<Boolean> isSingleProvider;
  private final a_2<BriefcaseHelper> mBriefcaseHelperProvider;
  private final a_2<AppMetadataHelper> mAppMetadataHelperProvider;
  private final a_2<ProfileReactiveDataset> mProfileReactiveDatasetProvider;
  private final a_2<e_2<Briefcases.State>> briefcasesStateCursorProvider;
  private final a_2<e_2<AppearanceSettings.Colors>> colorsCursorProvider;

  public FavoritesNotesByEventFragment_MembersInjector(
      a_2<String> mAppIdProvider,
      a_2<Boolean> isSingleProvider,
      a_2<BriefcaseHelper> mBriefcaseHelperProvider,
      a_2<AppMetadataHelper> mAppMetadataHelperProvider,
      a_2<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      a_2<e_2<Briefcases.State>> briefcasesStateCursorProvider,
      a_2<e_2<AppearanceSettings.Colors>> colorsCursorProvider) {  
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

  public static b_2<FavoritesNotesByEventFragment> create(
      a_2<String> mAppIdProvider,
      a_2<Boolean> isSingleProvider,
      a_2<BriefcaseHelper> mBriefcaseHelperProvider,
      a_2<AppMetadataHelper> mAppMetadataHelperProvider,
      a_2<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      a_2<e_2<Briefcases.State>> briefcasesStateCursorProvider,
      a_2<e_2<AppearanceSettings.Colors>> colorsCursorProvider) {    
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
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appId = mAppIdProvider.get();
    instance.isSingle = isSingleProvider.get();
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
    instance.briefcasesStateCursor = briefcasesStateCursorProvider.get();
    instance.colorsCursor = colorsCursorProvider.get();
  }
  
  public static void injectMAppId(FavoritesNotesByEventFragment instance, a_2<String> mAppIdProvider) {
    instance.appId = mAppIdProvider.get();
  }
  
  public static void injectIsSingle(FavoritesNotesByEventFragment instance, a_2<Boolean> isSingleProvider) {
    instance.isSingle = isSingleProvider.get();
  }
  
  public static void injectMBriefcaseHelper(FavoritesNotesByEventFragment instance, a_2<BriefcaseHelper> mBriefcaseHelperProvider) {
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
  }
  
  public static void injectMAppMetadataHelper(FavoritesNotesByEventFragment instance, a_2<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
  }
  
  public static void injectMProfileReactiveDataset(FavoritesNotesByEventFragment instance,
      a_2<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }
  
  public static void injectBriefcasesStateCursor(FavoritesNotesByEventFragment instance,
      a_2<e_2<Briefcases.State>> briefcasesStateCursorProvider) {
    instance.briefcasesStateCursor = briefcasesStateCursorProvider.get();
  }
  
  public static void injectColorsCursor(FavoritesNotesByEventFragment instance,
      a_2<e_2<AppearanceSettings.Colors>> colorsCursorProvider) {
    instance.colorsCursor = colorsCursorProvider.get();
  }
}
