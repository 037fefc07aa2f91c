/*
 * Builds the RpcApi through AppModule.provideAppRpcApi, feeding it a RequestManager taken from the
 * injected provider on every call to get, and rejects a null result with a NullPointerException.
 */
package com.brivivel.android.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;

import javax.inject.Provider;

public final class AppModule_ProvideAppRpcApiFactory implements Factory<RpcApi>  {
  private final AppModule module;
  private final Provider<RequestManager> requestManagerProvider;

  public AppModule_ProvideAppRpcApiFactory(AppModule module, Provider<RequestManager> requestManagerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, in get.
    assert module != null;
    this.module = module;
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public RpcApi get() {    
    // requestManagerProvider.get() runs before the module method on each call, so each RpcApi is
    // built from whatever RequestManager the provider returns at that moment.
    return Preconditions.checkNotNull(
        module.provideAppRpcApi(requestManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RpcApi> create(AppModule module, Provider<RequestManager> requestManagerProvider) {
    return new AppModule_ProvideAppRpcApiFactory(module, requestManagerProvider);
  }
}
