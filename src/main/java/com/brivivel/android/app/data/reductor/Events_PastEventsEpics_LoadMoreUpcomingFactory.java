package com.brivivel.android.app.data.reductor;

import c.a.d_2;
import c.a.g_2;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;

import javax.a.a_2;

public final class Events_PastEventsEpics_LoadMoreUpcomingFactory implements d_2<GlobalAppEpic> {
    private final Events.PastEventsEpics module;
    private final a_2<Events.ProtoEventsEpics> pastProtoEpicProvider;

    public Events_PastEventsEpics_LoadMoreUpcomingFactory(Events.PastEventsEpics module, a_2<Events.ProtoEventsEpics> pastProtoEpicProvider) {
        assert module != null;
        this.module = module;
        assert pastProtoEpicProvider != null;
        this.pastProtoEpicProvider = pastProtoEpicProvider;
    }

    public GlobalAppEpic get() {
        return g_2.a(this.module.loadMoreUpcoming(this.pastProtoEpicProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static d_2<GlobalAppEpic> create(Events.PastEventsEpics module, a_2<Events.ProtoEventsEpics> pastProtoEpicProvider) {
        return new Events_PastEventsEpics_LoadMoreUpcomingFactory(module, pastProtoEpicProvider);
    }

    public static GlobalAppEpic proxyLoadMoreUpcoming(Events.PastEventsEpics instance, Events.ProtoEventsEpics pastProtoEpic) {
        return instance.loadMoreUpcoming(pastProtoEpic);
    }
}
