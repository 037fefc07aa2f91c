/*
 * Supplies the GlobalAppEpic returned by the upcoming-events module's loadMoreUpcoming method,
 * feeding it a ProtoEventsEpics taken from upcominProtoEpicProvider on each get call. The module
 * and provider are fixed at construction, and create is the static way to build one.
 * proxyLoadMoreUpcoming calls the module directly with a given ProtoEventsEpics.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;

import javax.inject.Provider;

public final class Events_UpcomingEventsEpics_LoadMoreUpcomingFactory implements Factory<GlobalAppEpic> {
    private final Events.UpcomingEventsEpics module;
    private final Provider<Events.ProtoEventsEpics> upcominProtoEpicProvider;

    public Events_UpcomingEventsEpics_LoadMoreUpcomingFactory(Events.UpcomingEventsEpics module, Provider<Events.ProtoEventsEpics> upcominProtoEpicProvider) {
        // These checks run only when Java assertions are enabled; otherwise null arguments are
        // stored and fail later in get.
        assert module != null;
        this.module = module;
        assert upcominProtoEpicProvider != null;
        this.upcominProtoEpicProvider = upcominProtoEpicProvider;
    }

    public GlobalAppEpic get() {
        // Each call fetches again and calls loadMoreUpcoming again; a null epic throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.loadMoreUpcoming(this.upcominProtoEpicProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GlobalAppEpic> create(Events.UpcomingEventsEpics module, Provider<Events.ProtoEventsEpics> upcominProtoEpicProvider) {
        return new Events_UpcomingEventsEpics_LoadMoreUpcomingFactory(module, upcominProtoEpicProvider);
    }

    public static GlobalAppEpic proxyLoadMoreUpcoming(Events.UpcomingEventsEpics instance, Events.ProtoEventsEpics upcominProtoEpic) {
        return instance.loadMoreUpcoming(upcominProtoEpic);
    }
}
