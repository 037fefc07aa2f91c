package com.brivivel.android.app.data.reductor;

import c.a.d_2;
import c.a.g_2;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.a.a_2;

public final class Events_PastEventsEpics_PastProtoEpicFactory implements d_2<Events.ProtoEventsEpics> {
    private final Events.PastEventsEpics module;
    private final a_2<RpcApi> rpcApiProvider;

    public Events_PastEventsEpics_PastProtoEpicFactory(Events.PastEventsEpics module, a_2<RpcApi> rpcApiProvider) {
        assert module != null;
        this.module = module;
        assert rpcApiProvider != null;
        this.rpcApiProvider = rpcApiProvider;
    }

    public Events.ProtoEventsEpics get() {
        return g_2.a(this.module.pastProtoEpic(this.rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static d_2<Events.ProtoEventsEpics> create(Events.PastEventsEpics module, a_2<RpcApi> rpcApiProvider) {
        return new Events_PastEventsEpics_PastProtoEpicFactory(module, rpcApiProvider);
    }

    public static Events.ProtoEventsEpics proxyPastProtoEpic(Events.PastEventsEpics instance, RpcApi rpcApi) {
        return instance.pastProtoEpic(rpcApi);
    }
}
