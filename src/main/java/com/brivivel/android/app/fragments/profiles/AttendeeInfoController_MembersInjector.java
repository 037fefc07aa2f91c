/*
 * Fills the dependency fields of an AttendeeInfoController from five providers. The constructor,
 * or the static create that forwards to it, stores the providers; injectMembers then asks each
 * provider for a value and writes it straight into the controller's fields, so those fields must
 * be visible from this package. The static inject methods each set a single field from the
 * provider they are given, without the null check on the instance that injectMembers performs.
 */
package com.brivivel.android.app.fragments.profiles;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FlowUtils;

import javax.inject.Provider;

public final class AttendeeInfoController_MembersInjector implements MembersInjector<AttendeeInfoController> {
  private final Provider<FlowUtils> mFlowUtilsProvider;
  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;
  private final Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider;
  private final Provider<AppSettingsProvider> settingsProvider;
  private final Provider<RpcApi> rpcApiProvider;

  public AttendeeInfoController_MembersInjector(
      Provider<FlowUtils> mFlowUtilsProvider, 
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider, 
      Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider, 
      Provider<AppSettingsProvider> settingsProvider, 
      Provider<RpcApi> rpcApiProvider) {  
    // These checks run only when the JVM has assertions enabled; with them off, a null provider is
    // not caught here but at its first get call during injection.
    assert mFlowUtilsProvider != null;
    this.mFlowUtilsProvider = mFlowUtilsProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    assert mBadgeTagsReactiveDatasetProvider != null;
    this.mBadgeTagsReactiveDatasetProvider = mBadgeTagsReactiveDatasetProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  public static MembersInjector<AttendeeInfoController> create(
      Provider<FlowUtils> mFlowUtilsProvider, 
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider, 
      Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider, 
      Provider<AppSettingsProvider> settingsProvider, 
      Provider<RpcApi> rpcApiProvider) {  
    return new AttendeeInfoController_MembersInjector(
        mFlowUtilsProvider, 
        myAttendeeDatasetProvider, 
        mBadgeTagsReactiveDatasetProvider, 
        settingsProvider, 
        rpcApiProvider);
  }

  @Override
  public void injectMembers(AttendeeInfoController instance) {  
    // Stops with a clear message before any provider is asked for a value, so no dependency is
    // created for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each provider's get is called on every injection, so whether this controller shares an
    // instance with others depends on how that provider is scoped, not on this code.
    instance.flowUtils = mFlowUtilsProvider.get();
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
    instance.badgeTagsDataset = mBadgeTagsReactiveDatasetProvider.get();
    instance.settingsProvider = settingsProvider.get();
    instance.rpcApi = rpcApiProvider.get();
  }

  /**
   * These single-field setters can refresh one dependency on an existing controller; a null
   * instance fails with a NullPointerException on the assignment, after the provider has already
   * been asked for its value.
   */
  public static void injectMFlowUtils(
      AttendeeInfoController instance, Provider<FlowUtils> mFlowUtilsProvider) {  
    instance.flowUtils = mFlowUtilsProvider.get();
  }

  public static void injectMyAttendeeDataset(
      AttendeeInfoController instance, Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {  
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
  }

  public static void injectMBadgeTagsReactiveDataset(
      AttendeeInfoController instance, Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider) {  
    instance.badgeTagsDataset = mBadgeTagsReactiveDatasetProvider.get();
  }

  public static void injectSettingsProvider(
      AttendeeInfoController instance, Provider<AppSettingsProvider> settingsProvider) {  
    instance.settingsProvider = settingsProvider.get();
  }

  public static void injectRpcApi(
      AttendeeInfoController instance, Provider<RpcApi> rpcApiProvider) {  
    instance.rpcApi = rpcApiProvider.get();
  }
}
