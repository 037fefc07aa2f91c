/*
 * Supplies the GlobalAppEpic returned by the events module's loadEvents method, taking an RpcApi
 * from its provider on each get call. The module and provider are fixed at construction, and
 * create is the static way to build one. proxyLoadEvents calls the module directly with an RpcApi,
 * skipping the provider.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class Events_EventsEpics_LoadEventsFactory implements Factory<GlobalAppEpic> {
    private final Events.EventsEpics module;
    private final Provider<RpcApi> rpcApiProvider;

    public Events_EventsEpics_LoadEventsFactory(Events.EventsEpics module, Provider<RpcApi> rpcApiProvider) {
        // Both checks run only when Java assertions are enabled; without them, null arguments are
        // stored as given.
        assert module != null;
        this.module = module;
        assert rpcApiProvider != null;
        this.rpcApiProvider = rpcApiProvider;
    }

    public GlobalAppEpic get() {
        // Each call fetches from the provider and calls loadEvents again, so this class caches
        // nothing; a null epic throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.loadEvents(this.rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GlobalAppEpic> create(Events.EventsEpics module, Provider<RpcApi> rpcApiProvider) {
        return new Events_EventsEpics_LoadEventsFactory(module, rpcApiProvider);
    }

    public static GlobalAppEpic proxyLoadEvents(Events.EventsEpics instance, RpcApi rpcApi) {
        return instance.loadEvents(rpcApi);
    }
}
