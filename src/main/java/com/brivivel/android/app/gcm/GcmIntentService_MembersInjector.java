/*
 * Fills the service's data-access fields from six providers: the chat and notification datasets,
 * the briefcase helper, app metadata, the profile dataset and the application shared preferences.
 * The constructor and create factory only store the providers; values are fetched when
 * injectMembers runs, and each call fetches afresh through get(). The static inject methods set a
 * single field from a given provider, for callers that need one field at a time. The notification
 * manager, broadcast manager and intent factory are not among these fields, since the service sets
 * them in onCreate.
 */
package com.brivivel.android.app.gcm;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;

import javax.inject.Provider;

public final class GcmIntentService_MembersInjector implements MembersInjector<GcmIntentService> {
  private final Provider<ChatReactiveDataset> mChatReactiveDatasetProvider;

  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;

  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  private final Provider<SharedPreferences> mAppSharedPrefsProvider;

  private final Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider;

  public GcmIntentService_MembersInjector(
      Provider<ChatReactiveDataset> mChatReactiveDatasetProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<SharedPreferences> mAppSharedPrefsProvider,
      Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails with a NullPointerException once injectMembers calls it.
    assert mChatReactiveDatasetProvider != null;
    this.mChatReactiveDatasetProvider = mChatReactiveDatasetProvider;
    assert mBriefcaseHelperProvider != null;
    this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert mAppSharedPrefsProvider != null;
    this.mAppSharedPrefsProvider = mAppSharedPrefsProvider;
    assert notificationsReactiveDatasetProvider != null;
    this.notificationsReactiveDatasetProvider = notificationsReactiveDatasetProvider;
  }

  /**
   * Argument order matches the constructor, which takes each provider in the order the fields are
   * declared.
   */
  public static MembersInjector<GcmIntentService> create(
      Provider<ChatReactiveDataset> mChatReactiveDatasetProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<SharedPreferences> mAppSharedPrefsProvider,
      Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider) {
      return new GcmIntentService_MembersInjector(mChatReactiveDatasetProvider, mBriefcaseHelperProvider, mAppMetadataHelperProvider, profileReactiveDatasetProvider, mAppSharedPrefsProvider, notificationsReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(GcmIntentService instance) {
    // A null service is rejected before any provider is called, so no provider's get() runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns at this moment; whether that is a new or a
    // shared instance depends on the provider's scope.
    instance.chatReactiveDataset = mChatReactiveDatasetProvider.get();
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
    instance.profileReactiveDataset = profileReactiveDatasetProvider.get();
    // This provider feeds the field marked @ForApplication, which showNotification reads for the
    // sound setting.
    instance.sharedPreferences = mAppSharedPrefsProvider.get();
    instance.notificationsReactiveDataset = notificationsReactiveDatasetProvider.get();
  }

  /**
   * These single-field helpers ignore the stored providers and use only the one passed in.
   */
  public static void injectMChatReactiveDataset(GcmIntentService instance, Provider<ChatReactiveDataset> mChatReactiveDatasetProvider) {
    instance.chatReactiveDataset = mChatReactiveDatasetProvider.get();
  }

  public static void injectMBriefcaseHelper(GcmIntentService instance, Provider<BriefcaseHelper> mBriefcaseHelperProvider) {
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
  }

  public static void injectMAppMetadataHelper(GcmIntentService instance, Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
  }

  public static void injectProfileReactiveDataset(GcmIntentService instance, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider) {
    instance.profileReactiveDataset = profileReactiveDatasetProvider.get();
  }

  public static void injectMAppSharedPrefs(GcmIntentService instance, Provider<SharedPreferences> mAppSharedPrefsProvider) {
    instance.sharedPreferences = mAppSharedPrefsProvider.get();
  }

  public static void injectNotificationsReactiveDataset(GcmIntentService instance, Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider) {
    instance.notificationsReactiveDataset = notificationsReactiveDatasetProvider.get();
  }
}
