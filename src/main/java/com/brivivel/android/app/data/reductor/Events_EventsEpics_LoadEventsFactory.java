package com.brivivel.android.app.data.reductor;

import c.a.d_2;
import c.a.g_2;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.a.a_2;

public final class Events_EventsEpics_LoadEventsFactory implements d_2<GlobalAppEpic> {
    private final Events.EventsEpics module;
    private final a_2<RpcApi> rpcApiProvider;

    public Events_EventsEpics_LoadEventsFactory(Events.EventsEpics module, a_2<RpcApi> rpcApiProvider) {
        assert module != null;
        this.module = module;
        assert rpcApiProvider != null;
        this.rpcApiProvider = rpcApiProvider;
    }

    public GlobalAppEpic get() {
        return g_2.a(this.module.loadEvents(this.rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static d_2<GlobalAppEpic> create(Events.EventsEpics module, a_2<RpcApi> rpcApiProvider) {
        return new Events_EventsEpics_LoadEventsFactory(module, rpcApiProvider);
    }

    public static GlobalAppEpic proxyLoadEvents(Events.EventsEpics instance, RpcApi rpcApi) {
        return instance.loadEvents(rpcApi);
    }
}
