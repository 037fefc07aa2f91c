/*
 * Fills a SignupFragment's dependencies from nine providers. injectMembers passes seven of them to
 * BaseLoginFragment_MembersInjector's static methods, for the fields that class fills, then
 * assigns appMetadataHelper and appColorsCursor directly. Each provider's get is called once per
 * injectMembers call, with no caching here. The static create method builds the injector, and the
 * two static inject methods fill a single field each.
 */
package com.brivivel.android.app.fragments.profile;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so every injection asks each provider again.
 */
public final class SignupFragment_MembersInjector implements MembersInjector<SignupFragment> {
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<AppSettingsProvider> settingsProvider;
  private final Provider<Cursor<AccessSettings.State>> accessCursorProvider;
  private final Provider<EventsProvider> eventsProvider;
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;
  private final Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider;
  private final Provider<FlowUtils> flowUtilsProvider;
  private final Provider<AppMetadataHelper> appMetadataHelperProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public SignupFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<EventsProvider> eventsProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    // These asserts reject null providers only when the JVM runs with assertions enabled.
    // Otherwise a null provider shows up later, as a NullPointerException when injectMembers calls
    // get.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;  
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;  
    assert accessCursorProvider != null;
    this.accessCursorProvider = accessCursorProvider;  
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;  
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;  
    assert mMyAttendeeDatasetProvider != null;
    this.mMyAttendeeDatasetProvider = mMyAttendeeDatasetProvider;  
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;  
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;  
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor. Nothing is fetched from the
   * providers until injectMembers runs.
   */
  public static MembersInjector<SignupFragment> create(
      Provider<RpcApi> rpcApiProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<EventsProvider> eventsProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    return new SignupFragment_MembersInjector(
        rpcApiProvider,
        settingsProvider,
        accessCursorProvider,
        eventsProvider,
        mProfileReactiveDatasetProvider,
        mMyAttendeeDatasetProvider,
        flowUtilsProvider,
        appMetadataHelperProvider,
        appColorsCursorProvider);
  }

  @Override
  public void injectMembers(SignupFragment instance) {
    // A null fragment is rejected explicitly, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are filled through that class's static helpers, which receive the
    // provider itself rather than a value.
    BaseLoginFragment_MembersInjector.injectRpcApi(instance, rpcApiProvider);
    BaseLoginFragment_MembersInjector.injectSettingsProvider(instance, settingsProvider);
    BaseLoginFragment_MembersInjector.injectAccessCursor(instance, accessCursorProvider);
    BaseLoginFragment_MembersInjector.injectEventsProvider(instance, eventsProvider);
    BaseLoginFragment_MembersInjector
        .injectMProfileReactiveDataset(instance, mProfileReactiveDatasetProvider);
    BaseLoginFragment_MembersInjector
        .injectMMyAttendeeDataset(instance, mMyAttendeeDatasetProvider);
    BaseLoginFragment_MembersInjector.injectFlowUtils(instance, flowUtilsProvider);
    // These fields belong to SignupFragment itself; onViewCreated reads them for the app icon, the
    // app name and the toolbar colours.
    instance.appMetadataHelper = appMetadataHelperProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  /**
   * Fills only this one field from its provider, for callers that inject fields one at a time.
   */
  public static void injectAppMetadataHelper(
      SignupFragment instance, Provider<AppMetadataHelper> appMetadataHelperProvider) {
    instance.appMetadataHelper = appMetadataHelperProvider.get();
  }

  /**
   * Works like injectAppMetadataHelper, but for the cursor that supplies the toolbar colours.
   */
  public static void injectAppColorsCursor(
      SignupFragment instance, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }
}
