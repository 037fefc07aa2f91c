/*
 * Supplies the GlobalAppEpic returned by the past-events module's loadMoreUpcoming method, feeding
 * it a ProtoEventsEpics taken from a provider on each get call. The module and provider are fixed
 * at construction, and create is the static way to build one. proxyLoadMoreUpcoming calls the
 * module directly with a given ProtoEventsEpics.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;

import javax.inject.Provider;

public final class Events_PastEventsEpics_LoadMoreUpcomingFactory implements Factory<GlobalAppEpic> {
    private final Events.PastEventsEpics module;
    private final Provider<Events.ProtoEventsEpics> pastProtoEpicProvider;

    public Events_PastEventsEpics_LoadMoreUpcomingFactory(Events.PastEventsEpics module, Provider<Events.ProtoEventsEpics> pastProtoEpicProvider) {
        // These checks run only when Java assertions are enabled; otherwise null arguments are
        // stored as given.
        assert module != null;
        this.module = module;
        assert pastProtoEpicProvider != null;
        this.pastProtoEpicProvider = pastProtoEpicProvider;
    }

    public GlobalAppEpic get() {
        // Each call fetches again and calls loadMoreUpcoming again; a null epic throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.loadMoreUpcoming(this.pastProtoEpicProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GlobalAppEpic> create(Events.PastEventsEpics module, Provider<Events.ProtoEventsEpics> pastProtoEpicProvider) {
        return new Events_PastEventsEpics_LoadMoreUpcomingFactory(module, pastProtoEpicProvider);
    }

    public static GlobalAppEpic proxyLoadMoreUpcoming(Events.PastEventsEpics instance, Events.ProtoEventsEpics pastProtoEpic) {
        return instance.loadMoreUpcoming(pastProtoEpic);
    }
}
