package com.brivivel.android.app.data.reductor;

import c.a.d_2;
import c.a.g_2;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.persistance.Persister;

import javax.a.a_2;

public final class Events_UpcomingEventsEpics_SaveLoadedEventsFactory implements d_2<GlobalAppEpic> {
    private final Events.UpcomingEventsEpics module;
    private final a_2<Events.ProtoEventsEpics> upcomingProtoEpicsProvider;
    private final a_2<Persister> persisterProvider;

    public Events_UpcomingEventsEpics_SaveLoadedEventsFactory(Events.UpcomingEventsEpics module, a_2<Events.ProtoEventsEpics> upcomingProtoEpicsProvider, a_2<Persister> persisterProvider) {
        assert module != null;
        this.module = module;
        assert upcomingProtoEpicsProvider != null;
        this.upcomingProtoEpicsProvider = upcomingProtoEpicsProvider;
        assert persisterProvider != null;
        this.persisterProvider = persisterProvider;
    }

    public GlobalAppEpic get() {
        return g_2.a(this.module.saveLoadedEvents(this.upcomingProtoEpicsProvider.get(), this.persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static d_2<GlobalAppEpic> create(Events.UpcomingEventsEpics module, a_2<Events.ProtoEventsEpics> upcomingProtoEpicsProvider, a_2<Persister> persisterProvider) {
        return new Events_UpcomingEventsEpics_SaveLoadedEventsFactory(module, upcomingProtoEpicsProvider, persisterProvider);
    }

    public static GlobalAppEpic proxySaveLoadedEvents(Events.UpcomingEventsEpics instance, Events.ProtoEventsEpics upcomingProtoEpics, Persister persister) {
        return instance.saveLoadedEvents(upcomingProtoEpics, persister);
    }
}
