package com.brivivel.android.app.data.reductor;

import c.a.d_2;
import c.a.g_2;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;

import javax.a.a_2;

public final class Events_UpcomingEventsEpics_LoadMoreUpcomingFactory implements d_2<GlobalAppEpic> {
    private final Events.UpcomingEventsEpics module;
    private final a_2<Events.ProtoEventsEpics> upcominProtoEpicProvider;

    public Events_UpcomingEventsEpics_LoadMoreUpcomingFactory(Events.UpcomingEventsEpics module, a_2<Events.ProtoEventsEpics> upcominProtoEpicProvider) {
        assert module != null;
        this.module = module;
        assert upcominProtoEpicProvider != null;
        this.upcominProtoEpicProvider = upcominProtoEpicProvider;
    }

    public GlobalAppEpic get() {
        return g_2.a(this.module.loadMoreUpcoming(this.upcominProtoEpicProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static d_2<GlobalAppEpic> create(Events.UpcomingEventsEpics module, a_2<Events.ProtoEventsEpics> upcominProtoEpicProvider) {
        return new Events_UpcomingEventsEpics_LoadMoreUpcomingFactory(module, upcominProtoEpicProvider);
    }

    public static GlobalAppEpic proxyLoadMoreUpcoming(Events.UpcomingEventsEpics instance, Events.ProtoEventsEpics upcominProtoEpic) {
        return instance.loadMoreUpcoming(upcominProtoEpic);
    }
}
