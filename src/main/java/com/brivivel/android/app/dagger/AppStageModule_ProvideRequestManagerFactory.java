/*
 * Creates a RequestManager by asking AppStageModule.provideRequestManager to combine an
 * AccessManager, the default RpcHeaders and an RpcApiClient. Each of the three comes from its own
 * provider and is fetched again on every get call, in the declared argument order.
 * provideRequestManager then constructs a new RequestManager for each call.
 */
package com.brivivel.android.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.providers.retroapi.management.AccessManager;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcHeaders;

import javax.inject.Provider;

public final class AppStageModule_ProvideRequestManagerFactory implements Factory<RequestManager>  {
  private final AppStageModule module;
  private final Provider<AccessManager> accessManagerProvider;
  private final Provider<RpcHeaders> defaultHeadersProvider;
  private final Provider<RpcApiClient> rpcApiClientProvider;

  public AppStageModule_ProvideRequestManagerFactory(
      AppStageModule module, 
      Provider<AccessManager> accessManagerProvider, 
      Provider<RpcHeaders> defaultHeadersProvider, 
      Provider<RpcApiClient> rpcApiClientProvider) {  
    // The asserts check arguments only when assertions are enabled. With them off, a null provider
    // is stored and get fails with a NullPointerException on first use.
    assert module != null;
    this.module = module;
    assert accessManagerProvider != null;
    this.accessManagerProvider = accessManagerProvider;
    assert defaultHeadersProvider != null;
    this.defaultHeadersProvider = defaultHeadersProvider;
    assert rpcApiClientProvider != null;
    this.rpcApiClientProvider = rpcApiClientProvider;
  }

  @Override
  public RequestManager get() {    
    // provideRequestManager returns a newly constructed object, which is never null, so this check
    // passes whenever the call itself succeeds.
    return Preconditions.checkNotNull(
        module.provideRequestManager(accessManagerProvider.get(), defaultHeadersProvider.get(), rpcApiClientProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestManager> create(
      AppStageModule module, 
      Provider<AccessManager> accessManagerProvider, 
      Provider<RpcHeaders> defaultHeadersProvider, 
      Provider<RpcApiClient> rpcApiClientProvider) {  
    return new AppStageModule_ProvideRequestManagerFactory(
        module, accessManagerProvider, defaultHeadersProvider, rpcApiClientProvider);
  }
}
