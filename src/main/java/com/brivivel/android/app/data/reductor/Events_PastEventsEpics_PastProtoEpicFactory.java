/*
 * Produces a ProtoEventsEpics, not a GlobalAppEpic, from the past-events module's pastProtoEpic
 * method and an RpcApi taken from a provider on each get call. Its output type is what the
 * past-events clear and load-more factories take through their providers. create builds the
 * factory, and proxyPastProtoEpic calls the module directly.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class Events_PastEventsEpics_PastProtoEpicFactory implements Factory<Events.ProtoEventsEpics> {
    private final Events.PastEventsEpics module;
    private final Provider<RpcApi> rpcApiProvider;

    public Events_PastEventsEpics_PastProtoEpicFactory(Events.PastEventsEpics module, Provider<RpcApi> rpcApiProvider) {
        // These checks run only when Java assertions are enabled; otherwise nulls are stored as
        // given.
        assert module != null;
        this.module = module;
        assert rpcApiProvider != null;
        this.rpcApiProvider = rpcApiProvider;
    }

    public Events.ProtoEventsEpics get() {
        // Nothing is cached, so each call builds through pastProtoEpic again; a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.pastProtoEpic(this.rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Events.ProtoEventsEpics> create(Events.PastEventsEpics module, Provider<RpcApi> rpcApiProvider) {
        return new Events_PastEventsEpics_PastProtoEpicFactory(module, rpcApiProvider);
    }

    public static Events.ProtoEventsEpics proxyPastProtoEpic(Events.PastEventsEpics instance, RpcApi rpcApi) {
        return instance.pastProtoEpic(rpcApi);
    }
}
