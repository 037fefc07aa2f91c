/*
 * Fills the seven @Inject fields of SplashActivity from Dagger Providers, calling get() on each
 * provider whenever injectMembers runs. The constructor stores one provider per field, and create
 * is a static factory that forwards its arguments to it unchanged. The static injectX helpers set
 * a single field from a provider the caller passes, without using the stored providers.
 */
package com.brivivel.android.app.activities;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * The m-prefixed providers feed the activity fields keenHelper and appMetadataHelper; every
   * other provider feeds the field of the same name.
   */
  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<Cursor<AccessSettings.State>> accessCursorProvider;

  public SplashActivity_MembersInjector(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider) {  
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and throws only when its get() is first called.
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;  
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;  
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;  
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;  
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;  
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;  
    assert accessCursorProvider != null;
    this.accessCursorProvider = accessCursorProvider;  
  }

  /**
   * Parameter order matches the constructor; every parameter has a distinct type, so a swapped
   * argument does not compile.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider) {  
    return new SplashActivity_MembersInjector(mKeenHelperProvider, rpcApiProvider, mAppMetadataHelperProvider, flowUtilsProvider, appConfigsProvider, appSettingsProvider, accessCursorProvider);
  }

  /**
   * A null activity is rejected with a NullPointerException before any field is touched. Each
   * field then receives whatever its provider's get() returns, so whether an instance is shared
   * depends on how that provider is scoped.
   */
  @Override
  public void injectMembers(SplashActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in the same order as the constructor parameters; no assignment depends
    // on another.
    instance.keenHelper = mKeenHelperProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
    instance.flowUtils = flowUtilsProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.appSettingsProvider = appSettingsProvider.get();
    instance.accessCursor = accessCursorProvider.get();
  }

  /**
   * injectMKeenHelper writes keenHelper and injectMAppMetadataHelper writes appMetadataHelper.
   * Each helper calls get() on the provider passed in, not on the one stored in this injector.
   */
  public static void injectMKeenHelper(SplashActivity instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectRpcApi(SplashActivity instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectMAppMetadataHelper(SplashActivity instance, Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
  }

  public static void injectFlowUtils(SplashActivity instance, Provider<FlowUtils> flowUtilsProvider) {
    instance.flowUtils = flowUtilsProvider.get();
  }

  public static void injectAppConfigsProvider(SplashActivity instance, Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static void injectAppSettingsProvider(SplashActivity instance, Provider<AppSettingsProvider> appSettingsProvider) {
    instance.appSettingsProvider = appSettingsProvider.get();
  }

  /**
   * Sets only accessCursor, leaving the other six fields as they are.
   */
  public static void injectAccessCursor(SplashActivity instance, Provider<Cursor<AccessSettings.State>> accessCursorProvider) {
    instance.accessCursor = accessCursorProvider.get();
  }
}
