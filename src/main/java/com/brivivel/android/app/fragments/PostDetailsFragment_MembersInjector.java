/*
 * Fills the dependency fields of a PostDetailsFragment from eight Dagger Providers that this
 * injector holds. The providers are passed once, through create or the constructor, and stored
 * unchanged. Each injectMembers call then asks every provider for a value with get() and writes it
 * into the matching field of the fragment. The static inject methods each set a single field from
 * a provider the caller passes in, and need no injector instance. Whether get() returns a shared
 * or a fresh object depends on each provider, so injecting again may or may not replace the
 * objects already held.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;

import javax.inject.Provider;

public final class PostDetailsFragment_MembersInjector
    implements MembersInjector<PostDetailsFragment> {
  /**
   * Each provider field is final and set only in the constructor, and only injectMembers reads it.
   */
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;

  private final Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider;

  private final Provider<TimelineReactiveDataset> timelineDatasetProvider;

  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<FlowUtils> mFlowUtilsProvider;

  private final Provider<LocalTimelineManager> mLocalTimelineManagerProvider;

  private final Provider<AppMetadataHelper> appMetadataHelperProvider;

  public PostDetailsFragment_MembersInjector(Provider<RpcApi> rpcApiProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider,
      Provider<TimelineReactiveDataset> timelineDatasetProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<FlowUtils> mFlowUtilsProvider,
      Provider<LocalTimelineManager> mLocalTimelineManagerProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider) {
    // These asserts reject a null provider only when the JVM runs with assertions enabled.
    // Otherwise the null is stored and shows up as a NullPointerException at that provider's get()
    // in injectMembers.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    assert mHubSettingsReactiveDatasetProvider != null;
    this.mHubSettingsReactiveDatasetProvider = mHubSettingsReactiveDatasetProvider;
    assert timelineDatasetProvider != null;
    this.timelineDatasetProvider = timelineDatasetProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mFlowUtilsProvider != null;
    this.mFlowUtilsProvider = mFlowUtilsProvider;
    assert mLocalTimelineManagerProvider != null;
    this.mLocalTimelineManagerProvider = mLocalTimelineManagerProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
  }

  /**
   * Static factory that only forwards its providers to the constructor, so the same null rules
   * apply.
   */
  public static MembersInjector<PostDetailsFragment> create(
	      Provider<RpcApi> rpcApiProvider,
	      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
	      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider,
	      Provider<TimelineReactiveDataset> timelineDatasetProvider,
	      Provider<KeenHelper> mKeenHelperProvider,
	      Provider<FlowUtils> mFlowUtilsProvider,
	      Provider<LocalTimelineManager> mLocalTimelineManagerProvider,
	      Provider<AppMetadataHelper> appMetadataHelperProvider) {
    return new PostDetailsFragment_MembersInjector(
        rpcApiProvider, 
        myAttendeeDatasetProvider, 
        mHubSettingsReactiveDatasetProvider, 
        timelineDatasetProvider, 
        mKeenHelperProvider, 
        mFlowUtilsProvider, 
        mLocalTimelineManagerProvider, 
        appMetadataHelperProvider);
  }

  @Override
  public void injectMembers(PostDetailsFragment instance) {
    // A null fragment is refused with an explicit message before any provider's get() is called,
    // so no provider does work for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs before its own assignment, in this fixed order. If a provider throws, the
    // fields assigned earlier stay set and the later ones keep their previous values.
    instance.rpcApi = rpcApiProvider.get();
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
    // The hub settings provider fills the field named hubSettingsDataset, not a field named after
    // the provider.
    instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
    instance.timelineDataset = timelineDatasetProvider.get();
    instance.keenHelper = mKeenHelperProvider.get();
    instance.flowUtils = mFlowUtilsProvider.get();
    instance.mLocalTimelineManager = mLocalTimelineManagerProvider.get();
    instance.appMetadataHelper = appMetadataHelperProvider.get();
  }

  /**
   * These static setters make no null check on instance. Java evaluates the right-hand get()
   * before it checks the target, so a null fragment still triggers the provider and then fails
   * with a NullPointerException at the assignment.
   */
  public static void injectRpcApi(PostDetailsFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectMyAttendeeDataset(PostDetailsFragment instance,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
  }

  /**
   * Writes hubSettingsDataset, the same field that injectMembers fills from this provider.
   */
  public static void injectMHubSettingsReactiveDataset(PostDetailsFragment instance,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
  }

  public static void injectTimelineDataset(PostDetailsFragment instance,
      Provider<TimelineReactiveDataset> timelineDatasetProvider) {
    instance.timelineDataset = timelineDatasetProvider.get();
  }

  public static void injectMKeenHelper(PostDetailsFragment instance,
      Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectMFlowUtils(PostDetailsFragment instance,
      Provider<FlowUtils> mFlowUtilsProvider) {
    instance.flowUtils = mFlowUtilsProvider.get();
  }

  public static void injectAppMetadataHelper(PostDetailsFragment instance,
      Provider<AppMetadataHelper> appMetadataHelperProvider) {
    instance.appMetadataHelper = appMetadataHelperProvider.get();
  }
}
