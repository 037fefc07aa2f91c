/*
 * Fills the five dependency fields of an AttendeeSocialController from Providers: the profile and
 * hub-settings datasets, FlowUtils, the RpcApi client and a Jackson ObjectMapper. The constructor,
 * or create(), keeps one Provider per field. injectMembers then asks each Provider for a value and
 * writes it straight into the controller, so those fields must be visible from this package. The
 * static inject methods set a single field from a given Provider.
 */
package com.brivivel.android.app.fragments.profiles;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FlowUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class AttendeeSocialController_MembersInjector
    implements MembersInjector<AttendeeSocialController> {
  /**
   * get() is called on every injection, so whether controllers share an instance depends on what
   * each Provider returns.
   */
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider;

  private final Provider<FlowUtils> mFlowUtilsProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<ObjectMapper> mMapperProvider;

  public AttendeeSocialController_MembersInjector(
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider,
      Provider<FlowUtils> mFlowUtilsProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ObjectMapper> mMapperProvider) {
    // These checks run only with assertions enabled; otherwise a null Provider is kept and throws
    // a NullPointerException at the first injection.
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert mSettingsReactiveDatasetProvider != null;
    this.mSettingsReactiveDatasetProvider = mSettingsReactiveDatasetProvider;
    assert mFlowUtilsProvider != null;
    this.mFlowUtilsProvider = mFlowUtilsProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert mMapperProvider != null;
    this.mMapperProvider = mMapperProvider;
  }

  public static MembersInjector<AttendeeSocialController> create(
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider,
      Provider<FlowUtils> mFlowUtilsProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ObjectMapper> mMapperProvider) {
    return new AttendeeSocialController_MembersInjector(
        mProfileReactiveDatasetProvider,
        mSettingsReactiveDatasetProvider,
        mFlowUtilsProvider,
        rpcApiProvider,
        mMapperProvider);
  }

  @Override
  public void injectMembers(AttendeeSocialController instance) {
    // The null check fails with a message that names the cause, rather than on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if one Provider's get() throws, the fields after it stay
    // unset.
    instance.mProfileReactiveDataset = mProfileReactiveDatasetProvider.get();
    instance.mSettingsReactiveDataset = mSettingsReactiveDatasetProvider.get();
    instance.mFlowUtils = mFlowUtilsProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.mMapper = mMapperProvider.get();
  }

  /**
   * Unlike injectMembers, these setters do not check instance for null, so a null controller
   * throws on the field write.
   */
  public static void injectMProfileReactiveDataset(
      AttendeeSocialController instance,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.mProfileReactiveDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectMSettingsReactiveDataset(
      AttendeeSocialController instance,
      Provider<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider) {
    instance.mSettingsReactiveDataset = mSettingsReactiveDatasetProvider.get();
  }

  public static void injectMFlowUtils(
      AttendeeSocialController instance, Provider<FlowUtils> mFlowUtilsProvider) {
    instance.mFlowUtils = mFlowUtilsProvider.get();
  }

  public static void injectRpcApi(
      AttendeeSocialController instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectMMapper(
      AttendeeSocialController instance, Provider<ObjectMapper> mMapperProvider) {
    instance.mMapper = mMapperProvider.get();
  }
}
