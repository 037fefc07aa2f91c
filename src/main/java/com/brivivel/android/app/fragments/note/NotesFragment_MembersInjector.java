/*
 * Fills the seven injectable NotesFragment fields, from briefcaseHelper to briefcasesStateCursor,
 * from Dagger providers. create stores the providers; injectMembers then calls each provider's get
 * once and assigns the result, while the static inject methods assign a single field. It writes
 * the fields directly, so it relies on them being package-private in the same package; appId,
 * eventId and taggableTarget are not set here.
 */
package com.brivivel.android.app.fragments.note;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;

import javax.inject.Provider;

public final class NotesFragment_MembersInjector
  implements MembersInjector<NotesFragment> {

  /**
   * Each provider is asked for a value only when injection runs, so whether fragments share an
   * instance depends on how the provider is bound.
   */
  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;
  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;
  private final Provider<String> mBriefcaseEventIdProvider;
  private final Provider<AppConfigsProvider> appConfigsProvider;
  private final Provider<com.yheriatovych.reductor.Cursor<HubSettings>> hubSettingsCursorProvider;
  private final Provider<com.yheriatovych.reductor.Cursor<Briefcases.State>> briefcasesStateCursorProvider;

  public NotesFragment_MembersInjector(Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<String> mBriefcaseEventIdProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<com.yheriatovych.reductor.Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<com.yheriatovych.reductor.Cursor<Briefcases.State>> briefcasesStateCursorProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here and fails later, when injection calls get.
    assert mBriefcaseHelperProvider != null;
    this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;  
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;  
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;  
    assert mBriefcaseEventIdProvider != null;
    this.mBriefcaseEventIdProvider = mBriefcaseEventIdProvider;  
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;  
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;  
    assert briefcasesStateCursorProvider != null;
    this.briefcasesStateCursorProvider = briefcasesStateCursorProvider;
  }

  /**
   * Static factory that just forwards the seven providers to the constructor, in the same order.
   */
  public static MembersInjector<NotesFragment> create(
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<String> mBriefcaseEventIdProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<com.yheriatovych.reductor.Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<com.yheriatovych.reductor.Cursor<Briefcases.State>> briefcasesStateCursorProvider) {  
    return new NotesFragment_MembersInjector(mBriefcaseHelperProvider, mAppMetadataHelperProvider, mProfileReactiveDatasetProvider, mBriefcaseEventIdProvider, appConfigsProvider, hubSettingsCursorProvider, briefcasesStateCursorProvider);
  }

  @Override
  public void injectMembers(NotesFragment instance) { 
    // Checked first, so a null fragment fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments are independent, so their order does not matter; each call gets fresh values
    // from the providers.
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();  
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();  
    instance.profileReactiveDataset = mProfileReactiveDatasetProvider.get();  
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();  
    instance.appConfigsProvider = appConfigsProvider.get();  
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();  
    instance.briefcasesStateCursor = briefcasesStateCursorProvider.get();
  }

  /**
   * Each static helper sets one field by calling the given provider's get, without needing an
   * injector instance.
   */
  public static void injectMBriefcaseHelper(NotesFragment instance,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider) {
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
  }

  public static void injectMAppMetadataHelper(NotesFragment instance,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
  }

  public static void injectMProfileReactiveDataset(NotesFragment instance,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileReactiveDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectMBriefcaseEventId(NotesFragment instance,
      Provider<String> mBriefcaseEventIdProvider) {
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
  }

  public static void injectAppConfigsProvider(NotesFragment instance,
      Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static void injectHubSettingsCursor(NotesFragment instance,
      Provider<com.yheriatovych.reductor.Cursor<HubSettings>> hubSettingsCursorProvider) {
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
  }

  public static void injectBriefcasesStateCursor(NotesFragment instance,
      Provider<com.yheriatovych.reductor.Cursor<Briefcases.State>> briefcasesStateCursorProvider) {
    instance.briefcasesStateCursor = briefcasesStateCursorProvider.get();
  }
}
