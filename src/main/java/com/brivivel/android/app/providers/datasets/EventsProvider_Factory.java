package com.brivivel.android.app.providers.datasets;

import dagger.internal.Factory;

import com.brivivel.android.app.data.reductor.meta.EventsState;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.f.a.e_2;
import com.f.a.g_2;

import javax.inject.Provider;

public final class EventsProvider_Factory implements Factory<EventsProvider> {

    private final Provider<RpcApi> rpcApiProvider;
    private final Provider<KeenHelper> keenHelperProvider;

    private final Provider<g_2> dispatcherProvider;
    private final Provider<e_2<EventsState>> eventsStateCursorProvider;

    public EventsProvider_Factory(Provider<RpcApi> rpcApiProvider,
                                  Provider<KeenHelper> keenHelperProvider,
                                  Provider<g_2> dispatcherProvider,
                                  Provider<e_2<EventsState>> eventsStateCursorProvider) {
        assert rpcApiProvider != null;
        this.rpcApiProvider = rpcApiProvider;

        assert keenHelperProvider != null;
        this.keenHelperProvider = keenHelperProvider;

        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;

        assert eventsStateCursorProvider != null;
        this.eventsStateCursorProvider = eventsStateCursorProvider;
    }

    @Override
    public EventsProvider get() {
        return new EventsProvider(rpcApiProvider.get(), keenHelperProvider.get(),
                dispatcherProvider.get(), eventsStateCursorProvider.get());
    }

    public static Factory<EventsProvider> create(Provider<RpcApi> rpcApiProvider,
                                                 Provider<KeenHelper> keenHelperProvider,
                                                 Provider<g_2> dispatcherProvider,
                                                 Provider<e_2<EventsState>> eventsStateCursorProvider) {
        return new EventsProvider_Factory(rpcApiProvider,
                keenHelperProvider,
                dispatcherProvider,
                eventsStateCursorProvider);
    }
}
