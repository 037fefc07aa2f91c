/*
 * Sets ten dependency fields of a FavoritesFragment from javax.inject Provider objects. The
 * providers are captured once through create() or the constructor. Each injectMembers call then
 * asks every provider for a value and writes it into the fragment, so the fragment sees these
 * values only after injection runs. The static per-field methods do the same for a single field
 * with a provider the caller passes in.
 */
package com.brivivel.android.app.fragments.bookmarks;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector
    implements MembersInjector<FavoritesFragment> {
  /**
   * The constructor never calls get() on any Provider field; each is read only inside
   * injectMembers, so its value is fetched again at every injection.
   */
  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  /**
   * injectMembers writes this provider's plain String into briefcaseEventId. That field is
   * separate from the eventId the fragment reads from its arguments.
   */
  private final Provider<String> briefcaseEventIdProvider;

  private final Provider<BriefcaseHelper> briefcaseHelperProvider;

  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  private final Provider<SessionReminderController> mSessionReminderControllerProvider;

  private final Provider<Cursor<HubSettings>> hubSettingsCursorProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider;

  /**
   * The asserts run only when the JVM has assertions enabled. Otherwise a null provider is stored
   * here and the failure appears later as a NullPointerException, when injectMembers calls get()
   * on it.
   */
  public FavoritesFragment_MembersInjector(Provider<KeenHelper> mKeenHelperProvider, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider, Provider<AppMetadataHelper> mAppMetadataHelperProvider, Provider<String> briefcaseEventIdProvider, Provider<BriefcaseHelper> briefcaseHelperProvider, Provider<FollowBookmarkController> mBookmarkControllerProvider, Provider<SessionReminderController> mSessionReminderControllerProvider, Provider<Cursor<HubSettings>> hubSettingsCursorProvider, Provider<AppConfigsProvider> appConfigsProvider, Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider) {  
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
    assert briefcaseEventIdProvider != null;
    this.briefcaseEventIdProvider = briefcaseEventIdProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;
    assert mSessionReminderControllerProvider != null;
    this.mSessionReminderControllerProvider = mSessionReminderControllerProvider;
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert briefcasesStateCursorProvider != null;
    this.briefcasesStateCursorProvider = briefcasesStateCursorProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor, adds no checks of its own, and
   * returns the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<FavoritesFragment> create(Provider<KeenHelper> mKeenHelperProvider, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider, Provider<AppMetadataHelper> mAppMetadataHelperProvider, Provider<String> briefcaseEventIdProvider, Provider<BriefcaseHelper> briefcaseHelperProvider, Provider<FollowBookmarkController> mBookmarkControllerProvider, Provider<SessionReminderController> mSessionReminderControllerProvider, Provider<Cursor<HubSettings>> hubSettingsCursorProvider, Provider<AppConfigsProvider> appConfigsProvider, Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider) {  
      return new FavoritesFragment_MembersInjector(mKeenHelperProvider, mProfileReactiveDatasetProvider, mAppMetadataHelperProvider, briefcaseEventIdProvider, briefcaseHelperProvider, mBookmarkControllerProvider, mSessionReminderControllerProvider, hubSettingsCursorProvider, appConfigsProvider, briefcasesStateCursorProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // Fails fast with a clear message instead of letting the first field write throw a bare
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order, with one get() per provider per call. If a get()
    // throws, the fields before it stay set and the ones after it keep their old values.
    instance.keenHelper = mKeenHelperProvider.get();
    instance.profileReactiveDataset = mProfileReactiveDatasetProvider.get();
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
    instance.briefcaseHelper = briefcaseHelperProvider.get();
    instance.followBookmarkController = mBookmarkControllerProvider.get();
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.briefcasesStateCursor = briefcasesStateCursorProvider.get();
  }

  /**
   * Sets only keenHelper from the given provider. Unlike injectMembers it does not check instance
   * for null, so a null fragment throws a plain NullPointerException on the field write.
   */
  public static void injectMKeenHelper(FavoritesFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectMProfileReactiveDataset(FavoritesFragment instance, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileReactiveDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectMAppMetadataHelper(FavoritesFragment instance, Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
  }

  /**
   * Writes one String from the supplied provider into briefcaseEventId and leaves every other
   * field as it was.
   */
  public static void injectBriefcaseEventId(FavoritesFragment instance, Provider<String> briefcaseEventIdProvider) {
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
  }

  public static void injectBriefcaseHelper(FavoritesFragment instance, Provider<BriefcaseHelper> briefcaseHelperProvider) {
    instance.briefcaseHelper = briefcaseHelperProvider.get();
  }

  public static void injectMBookmarkController(FavoritesFragment instance, Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.followBookmarkController = mBookmarkControllerProvider.get();
  }

  public static void injectMSessionReminderController(FavoritesFragment instance, Provider<SessionReminderController> mSessionReminderControllerProvider) {
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
  }

  public static void injectHubSettingsCursor(FavoritesFragment instance, Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
  }

  /**
   * Calls get() on the passed provider at the moment of the call, so the fragment keeps that value
   * until something assigns the field again.
   */
  public static void injectAppConfigsProvider(FavoritesFragment instance, Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  /**
   * Each per-field setter pairs with one assignment in injectMembers. Adding a dependency means
   * adding a field, a constructor and create parameter, an injectMembers line and a setter here.
   */
  public static void injectBriefcasesStateCursor(FavoritesFragment instance, Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider) {
    instance.briefcasesStateCursor = briefcasesStateCursorProvider.get();
  }
}
