/*
 * Creates RpcApiClient instances for Dagger from an HTTP client provider and a JSON mapper
 * provider, asking each for one value per get().
 */
package com.brivivel.android.app.rpc;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RpcApiClient_Factory implements Factory<RpcApiClient> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<ObjectMapper> objectMapperProvider;

    public RpcApiClient_Factory(Provider<OkHttpClient> okHttpClientProvider,
            Provider<ObjectMapper> objectMapperProvider) {
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
        assert objectMapperProvider != null;
        this.objectMapperProvider = objectMapperProvider;
    }

    @Override
    public RpcApiClient get() {
        // Each call builds a separate client with its own request-id counter and ETag map, so
        // cached ETags are reused only by calls made through the same instance.
        return new RpcApiClient(okHttpClientProvider.get(), objectMapperProvider.get());
    }

    public static Factory<RpcApiClient> create(Provider<OkHttpClient> okHttpClientProvider,
            Provider<ObjectMapper> objectMapperProvider) {
        return new RpcApiClient_Factory(okHttpClientProvider, objectMapperProvider);
    }
}
