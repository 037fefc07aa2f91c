/*
 * Dagger members injector for BaseSocialContentAdapter. It holds one Provider per injected field,
 * and on each injectMembers call it asks every provider for a value and writes that value straight
 * into the adapter's matching public field. Because the fields are written directly, they must
 * stay non-private and non-final on the adapter.
 */
package com.brivivel.android.app.adapters.timeline;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;

import javax.inject.Provider;

public final class BaseSocialContentAdapter_MembersInjector implements MembersInjector<BaseSocialContentAdapter> {
  private final Provider<FlowUtils> mFlowUtilsProvider;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<AppSettingsProvider> appSettingsProvider;
  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;
  private final Provider<LocalTimelineManager> mLocalTimelineManagerProvider;

  public BaseSocialContentAdapter_MembersInjector(
      Provider<FlowUtils> mFlowUtilsProvider, Provider<RpcApi> rpcApiProvider, Provider<AppSettingsProvider> appSettingsProvider, Provider<AppMetadataHelper> mAppMetadataHelperProvider, Provider<LocalTimelineManager> mLocalTimelineManagerProvider) {  
    // These null checks are assert statements, so they run only when assertions are enabled at
    // runtime.
    assert mFlowUtilsProvider != null;
    this.mFlowUtilsProvider = mFlowUtilsProvider;  
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;  
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;  
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;  
    assert mLocalTimelineManagerProvider != null;
    this.mLocalTimelineManagerProvider = mLocalTimelineManagerProvider;  
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor.
   */
  public static MembersInjector<BaseSocialContentAdapter> create(
      Provider<FlowUtils> mFlowUtilsProvider, Provider<RpcApi> rpcApiProvider, Provider<AppSettingsProvider> appSettingsProvider, Provider<AppMetadataHelper> mAppMetadataHelperProvider, Provider<LocalTimelineManager> mLocalTimelineManagerProvider) {
    return new BaseSocialContentAdapter_MembersInjector(mFlowUtilsProvider, rpcApiProvider, appSettingsProvider, mAppMetadataHelperProvider, mLocalTimelineManagerProvider);
  }

  @Override
  public void injectMembers(BaseSocialContentAdapter instance) {
    // A null target fails at once with an explicit message instead of failing on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so each adapter receives whatever the provider returns
    // at that moment, whether a shared instance or a new one depending on its binding.
    instance.mFlowUtils = mFlowUtilsProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.appSettingsProvider = appSettingsProvider.get();
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
    instance.mLocalTimelineManager = mLocalTimelineManagerProvider.get();
  }
}
