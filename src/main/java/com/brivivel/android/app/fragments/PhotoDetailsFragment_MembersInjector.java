/*
 * Fills the five dependency fields of a PhotoDetailsFragment from Dagger providers. A component
 * gets an injector through create, which keeps one Provider per dependency. Each injectMembers
 * call then asks every provider for a value and writes it straight into the matching field of the
 * fragment. The static inject methods each set a single field from a provider passed in by the
 * caller, without needing an injector instance.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class PhotoDetailsFragment_MembersInjector implements MembersInjector<PhotoDetailsFragment> {
  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider;

  private final Provider<Cursor<AppSettings.State>> appSettingsCursorProvider;

  private final Provider<LocalTimelineManager> mLocalTimelineManagerProvider;

  public PhotoDetailsFragment_MembersInjector(Provider<KeenHelper> mKeenHelperProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider,
      Provider<LocalTimelineManager> mLocalTimelineManagerProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored as is and causes a NullPointerException at its get call inside injectMembers.
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert mMyAttendeeDatasetProvider != null;
    this.mMyAttendeeDatasetProvider = mMyAttendeeDatasetProvider;
    assert appSettingsCursorProvider != null;
    this.appSettingsCursorProvider = appSettingsCursorProvider;
    assert mLocalTimelineManagerProvider != null;
    this.mLocalTimelineManagerProvider = mLocalTimelineManagerProvider;
  }

  /**
   * Does exactly what the constructor does, returned as the MembersInjector interface type.
   */
  public static MembersInjector<PhotoDetailsFragment> create(Provider<KeenHelper> mKeenHelperProvider, Provider<RpcApi> rpcApiProvider, Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider, Provider<Cursor<AppSettings.State>> appSettingsCursorProvider, Provider<LocalTimelineManager> mLocalTimelineManagerProvider) {
      return new PhotoDetailsFragment_MembersInjector(mKeenHelperProvider, rpcApiProvider, mMyAttendeeDatasetProvider, appSettingsCursorProvider, mLocalTimelineManagerProvider);
  }

  @Override
  public void injectMembers(PhotoDetailsFragment instance) {
    // Checking here means a null target fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again in this fixed order. Whether two injections share one
    // object or get fresh ones depends on how each provider is scoped. The fields are assigned
    // directly, so they must be visible from this package.
    instance.keenHelper = mKeenHelperProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.myAttendeeDataset = mMyAttendeeDatasetProvider.get();
    instance.appSettingsCursor = appSettingsCursorProvider.get();
    instance.localTimelineManager = mLocalTimelineManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do no null check, so a null instance fails on the field
   * write after the provider has already been called.
   */
  public static void injectMKeenHelper(PhotoDetailsFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectRpcApi(PhotoDetailsFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectMMyAttendeeDataset(PhotoDetailsFragment instance, Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider) {
    instance.myAttendeeDataset = mMyAttendeeDatasetProvider.get();
  }

  public static void injectAppSettingsCursor(PhotoDetailsFragment instance, Provider<Cursor<AppSettings.State>> appSettingsCursorProvider) {
    instance.appSettingsCursor = appSettingsCursorProvider.get();
  }

  public static void injectMLocalTimelineManager(PhotoDetailsFragment instance, Provider<LocalTimelineManager> mLocalTimelineManagerProvider) {
    instance.localTimelineManager = mLocalTimelineManagerProvider.get();
  }
}
