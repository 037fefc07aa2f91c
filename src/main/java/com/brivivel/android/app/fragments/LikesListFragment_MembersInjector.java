/*
 * Fills the dependency fields of a LikesListFragment from five Dagger providers. The constructor
 * or create stores one Provider per field. injectMembers then calls get on each provider and
 * writes the result directly into the fragment's fields, so those fields must be visible from this
 * package. Each static inject method does the same for a single field.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import javax.inject.Provider;

public final class LikesListFragment_MembersInjector implements MembersInjector<LikesListFragment> {
  /**
   * There is one provider per injected field, fixed at construction and reused for every fragment
   * this injector fills.
   */
  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;
  private final Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider;
  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<FlowUtils> mFlowUtilsProvider;

  public LikesListFragment_MembersInjector(
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<FlowUtils> mFlowUtilsProvider) {
    // These checks run only when JVM assertions are enabled. Otherwise a null provider is accepted
    // here and fails with a NullPointerException on the first injectMembers call.
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    assert mHubSettingsReactiveDatasetProvider != null;
    this.mHubSettingsReactiveDatasetProvider = mHubSettingsReactiveDatasetProvider;
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert mFlowUtilsProvider != null;
    this.mFlowUtilsProvider = mFlowUtilsProvider;
  }

  /**
   * Static factory that forwards to the constructor with the same argument order.
   */
  public static MembersInjector<LikesListFragment> create(
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<FlowUtils> mFlowUtilsProvider) {
    return new LikesListFragment_MembersInjector(myAttendeeDatasetProvider, mHubSettingsReactiveDatasetProvider, mBookmarkControllerProvider, rpcApiProvider, mFlowUtilsProvider);
  }

  @Override
  public void injectMembers(LikesListFragment instance) {
    // Rejects a null fragment up front with an explicit message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called again for every injection, so whether two fragments share one dataset or
    // controller depends on how each provider is scoped.
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
    instance.mHubSettingsReactiveDataset = mHubSettingsReactiveDatasetProvider.get();
    instance.mBookmarkController = mBookmarkControllerProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.mFlowUtils = mFlowUtilsProvider.get();
  }

  /**
   * Sets only the attendee dataset field. Unlike injectMembers there is no null check, so a null
   * instance throws when the field is written.
   */
  public static void injectMyAttendeeDataset(LikesListFragment instance, Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
  }

  public static void injectMHubSettingsReactiveDataset(LikesListFragment instance, Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    instance.mHubSettingsReactiveDataset = mHubSettingsReactiveDatasetProvider.get();
  }

  public static void injectMBookmarkController(LikesListFragment instance, Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.mBookmarkController = mBookmarkControllerProvider.get();
  }

  public static void injectRpcApi(LikesListFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  /**
   * Last single-field helper, mirroring the final assignment in injectMembers.
   */
  public static void injectMFlowUtils(LikesListFragment instance, Provider<FlowUtils> mFlowUtilsProvider) {
    instance.mFlowUtils = mFlowUtilsProvider.get();
  }
}
