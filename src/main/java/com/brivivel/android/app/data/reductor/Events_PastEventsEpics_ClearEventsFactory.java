package com.brivivel.android.app.data.reductor;

import c.a.d_2;
import c.a.g_2;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.persistance.Persister;

import javax.a.a_2;

public final class Events_PastEventsEpics_ClearEventsFactory implements d_2<GlobalAppEpic> {
    private final Events.PastEventsEpics module;
    private final a_2<Events.ProtoEventsEpics> pastProtoEpicsProvider;
    private final a_2<Persister> persisterProvider;

    public Events_PastEventsEpics_ClearEventsFactory(Events.PastEventsEpics module, a_2<Events.ProtoEventsEpics> pastProtoEpicsProvider, a_2<Persister> persisterProvider) {
        assert module != null;
        this.module = module;
        assert pastProtoEpicsProvider != null;
        this.pastProtoEpicsProvider = pastProtoEpicsProvider;
        assert persisterProvider != null;
        this.persisterProvider = persisterProvider;
    }

    public GlobalAppEpic get() {
        return g_2.a(this.module.clearEvents(this.pastProtoEpicsProvider.get(), this.persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static d_2<GlobalAppEpic> create(Events.PastEventsEpics module, a_2<Events.ProtoEventsEpics> pastProtoEpicsProvider, a_2<Persister> persisterProvider) {
        return new Events_PastEventsEpics_ClearEventsFactory(module, pastProtoEpicsProvider, persisterProvider);
    }

    public static GlobalAppEpic proxyClearEvents(Events.PastEventsEpics instance, Events.ProtoEventsEpics pastProtoEpics, Persister persister) {
        return instance.clearEvents(pastProtoEpics, persister);
    }
}
