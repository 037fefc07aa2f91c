/*
 * Supplies the GlobalAppEpic returned by the events module's saveEvents method, taking a Persister
 * from its provider on each get call. The module and provider are fixed at construction, and
 * create is the static way to build one. proxySaveEvents calls the module directly with a
 * Persister, bypassing providers and the null check.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class Events_EventsEpics_SaveEventsFactory implements Factory<GlobalAppEpic> {
    private final Events.EventsEpics module;
    private final Provider<Persister> persisterProvider;

    public Events_EventsEpics_SaveEventsFactory(Events.EventsEpics module, Provider<Persister> persisterProvider) {
        // These checks run only when Java assertions are enabled; otherwise null arguments are
        // stored as given.
        assert module != null;
        this.module = module;
        assert persisterProvider != null;
        this.persisterProvider = persisterProvider;
    }

    public GlobalAppEpic get() {
        // Each call fetches from the provider and calls saveEvents anew, so nothing is cached
        // here; a null epic throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.saveEvents(this.persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GlobalAppEpic> create(Events.EventsEpics module, Provider<Persister> persisterProvider) {
        return new Events_EventsEpics_SaveEventsFactory(module, persisterProvider);
    }

    public static GlobalAppEpic proxySaveEvents(Events.EventsEpics instance, Persister persister) {
        return instance.saveEvents(persister);
    }
}
