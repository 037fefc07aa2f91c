package com.brivivel.android.app.data.reductor;

import c.a.d_2;
import c.a.g_2;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.persistance.Persister;

import javax.a.a_2;

public final class Events_SuggestedEventsEpics_SaveIgnoredEventsFactory implements d_2<GlobalAppEpic> {
    private final Events.SuggestedEventsEpics module;
    private final a_2<Persister> persisterProvider;

    public Events_SuggestedEventsEpics_SaveIgnoredEventsFactory(Events.SuggestedEventsEpics module, a_2<Persister> persisterProvider) {
        assert module != null;
        this.module = module;
        assert persisterProvider != null;
        this.persisterProvider = persisterProvider;
    }

    public GlobalAppEpic get() {
        return g_2.a(this.module.saveIgnoredEvents(this.persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static d_2<GlobalAppEpic> create(Events.SuggestedEventsEpics module, a_2<Persister> persisterProvider) {
        return new Events_SuggestedEventsEpics_SaveIgnoredEventsFactory(module, persisterProvider);
    }

    public static GlobalAppEpic proxySaveIgnoredEvents(Events.SuggestedEventsEpics instance, Persister persister) {
        return instance.saveIgnoredEvents(persister);
    }
}
