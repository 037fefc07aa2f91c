package com.brivivel.android.app.data.reductor;

import c.a.d_2;
import c.a.g_2;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;

import javax.a.a_2;

public final class Events_UpcomingEventsEpics_ReloadUpcomingFactory implements d_2<GlobalAppEpic> {
    private final Events.UpcomingEventsEpics module;
    private final a_2<Events.ProtoEventsEpics> upcominProtoEpicProvider;

    public Events_UpcomingEventsEpics_ReloadUpcomingFactory(Events.UpcomingEventsEpics module, a_2<Events.ProtoEventsEpics> upcominProtoEpicProvider) {
        assert module != null;
        this.module = module;
        assert upcominProtoEpicProvider != null;
        this.upcominProtoEpicProvider = upcominProtoEpicProvider;
    }

    public GlobalAppEpic get() {
        return g_2.a(this.module.reloadUpcoming(this.upcominProtoEpicProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static d_2<GlobalAppEpic> create(Events.UpcomingEventsEpics module, a_2<Events.ProtoEventsEpics> upcominProtoEpicProvider) {
        return new Events_UpcomingEventsEpics_ReloadUpcomingFactory(module, upcominProtoEpicProvider);
    }

    public static GlobalAppEpic proxyReloadUpcoming(Events.UpcomingEventsEpics instance, Events.ProtoEventsEpics upcominProtoEpic) {
        return instance.reloadUpcoming(upcominProtoEpic);
    }
}
