/*
 * Dagger factory that builds a new Rpcfit on each get, reading the event id and RequestManager
 * providers at that moment. The constructor asserts that neither provider is null, a check that
 * runs only when Java assertions are enabled.
 */
package com.brivivel.android.app.providers.retroapi;

import dagger.internal.Factory;

import com.brivivel.android.app.providers.retroapi.management.RequestManager;

import javax.inject.Provider;

public final class Rpcfit_Factory implements Factory<Rpcfit> {
    private final Provider<String> eventIdProvider;
    private final Provider<RequestManager> requestManagerProvider;

    public Rpcfit_Factory(Provider<String> eventIdProvider, Provider<RequestManager> requestManagerProvider) {
        assert eventIdProvider != null;
        this.eventIdProvider = eventIdProvider;
        assert requestManagerProvider != null;
        this.requestManagerProvider = requestManagerProvider;
    }

    @Override
    public Rpcfit get() {
        // Nothing is cached here: two get calls return two instances, and each builds its own
        // proxies and updaters when create is called.
        return new Rpcfit(eventIdProvider.get(), requestManagerProvider.get());
    }

    public static Factory<Rpcfit> create(Provider<String> eventIdProvider, Provider<RequestManager> requestManagerProvider) {
        return new Rpcfit_Factory(eventIdProvider, requestManagerProvider);
    }
}
