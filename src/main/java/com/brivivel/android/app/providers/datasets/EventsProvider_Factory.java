/*
 * Dagger-style factory that builds an EventsProvider from four Providers. Each get() call pulls a
 * fresh value from every provider and constructs a new EventsProvider, so this class does no
 * caching of its own. The static create method is a thin alias for the constructor.
 */
package com.brivivel.android.app.providers.datasets;

import dagger.internal.Factory;

import com.brivivel.android.app.data.reductor.meta.EventsState;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import javax.inject.Provider;

public final class EventsProvider_Factory implements Factory<EventsProvider> {

    private final Provider<RpcApi> rpcApiProvider;
    private final Provider<KeenHelper> keenHelperProvider;

    private final Provider<Dispatcher> dispatcherProvider;
    private final Provider<Cursor<EventsState>> eventsStateCursorProvider;

    public EventsProvider_Factory(Provider<RpcApi> rpcApiProvider,
                                  Provider<KeenHelper> keenHelperProvider,
                                  Provider<Dispatcher> dispatcherProvider,
                                  Provider<Cursor<EventsState>> eventsStateCursorProvider) {
        // The asserts only take effect when the runtime has assertions enabled; otherwise a null
        // provider is stored and fails later, inside get().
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
        // Argument order must match the EventsProvider constructor: RPC API, analytics helper,
        // dispatcher, then cursor.
        return new EventsProvider(rpcApiProvider.get(), keenHelperProvider.get(),
                dispatcherProvider.get(), eventsStateCursorProvider.get());
    }

    public static Factory<EventsProvider> create(Provider<RpcApi> rpcApiProvider,
                                                 Provider<KeenHelper> keenHelperProvider,
                                                 Provider<Dispatcher> dispatcherProvider,
                                                 Provider<Cursor<EventsState>> eventsStateCursorProvider) {
        return new EventsProvider_Factory(rpcApiProvider,
                keenHelperProvider,
                dispatcherProvider,
                eventsStateCursorProvider);
    }
}
