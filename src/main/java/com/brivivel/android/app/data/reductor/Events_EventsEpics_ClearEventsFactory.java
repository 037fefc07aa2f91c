package com.brivivel.android.app.data.reductor;

import c.a.d_2;
import c.a.g_2;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.persistance.Persister;

import javax.a.a_2;

public final class Events_EventsEpics_ClearEventsFactory implements d_2<GlobalAppEpic> {
    private final Events.EventsEpics module;
    private final a_2<Persister> persisterProvider;

    public Events_EventsEpics_ClearEventsFactory(Events.EventsEpics module, a_2<Persister> persisterProvider) {
        assert module != null;
        this.module = module;
        assert persisterProvider != null;
        this.persisterProvider = persisterProvider;
    }

    public GlobalAppEpic get() {
        return g_2.a(this.module.clearEvents(this.persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static d_2<GlobalAppEpic> create(Events.EventsEpics module, a_2<Persister> persisterProvider) {
        return new Events_EventsEpics_ClearEventsFactory(module, persisterProvider);
    }

    public static GlobalAppEpic proxyClearEvents(Events.EventsEpics instance, Persister persister) {
        return instance.clearEvents(persister);
    }
}
