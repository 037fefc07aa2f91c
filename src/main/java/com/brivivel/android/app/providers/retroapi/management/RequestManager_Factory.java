package com.brivivel.android.app.providers.retroapi.management;

import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcHeaders;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestManager_Factory implements Factory<RequestManager> {
    private final Provider<AccessManager> accessManagerProvider;

    private final Provider<RpcHeaders> defaultHeadersProvider;

    private final Provider<RpcApiClient> rpcApiClientProvider;

    public RequestManager_Factory(Provider<AccessManager> accessManagerProvider,
            Provider<RpcHeaders> defaultHeadersProvider,
            Provider<RpcApiClient> rpcApiClientProvider) {
        assert accessManagerProvider != null;
        this.accessManagerProvider = accessManagerProvider;
        assert defaultHeadersProvider != null;
        this.defaultHeadersProvider = defaultHeadersProvider;
        assert rpcApiClientProvider != null;
        this.rpcApiClientProvider = rpcApiClientProvider;
    }

    @Override
    public RequestManager get() {
        return new RequestManager(accessManagerProvider.get(), defaultHeadersProvider.get(),
                rpcApiClientProvider.get());
    }

    public static Factory<RequestManager> create(Provider<AccessManager> accessManagerProvider,
            Provider<RpcHeaders> defaultHeadersProvider,
            Provider<RpcApiClient> rpcApiClientProvider) {
        return new RequestManager_Factory(accessManagerProvider, defaultHeadersProvider,
                rpcApiClientProvider);
    }
}
