/*
 * Supplies the GlobalAppEpic returned by the past-events module's clearEvents method, which needs
 * both a ProtoEventsEpics and a Persister. Both come from providers fixed at construction and are
 * fetched again on each get call. create is the static way to build the factory. proxyClearEvents
 * calls the module directly with ready objects, with no provider lookup and no null check.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class Events_PastEventsEpics_ClearEventsFactory implements Factory<GlobalAppEpic> {
    private final Events.PastEventsEpics module;
    private final Provider<Events.ProtoEventsEpics> pastProtoEpicsProvider;
    private final Provider<Persister> persisterProvider;

    public Events_PastEventsEpics_ClearEventsFactory(Events.PastEventsEpics module, Provider<Events.ProtoEventsEpics> pastProtoEpicsProvider, Provider<Persister> persisterProvider) {
        // The three checks run only when Java assertions are enabled; otherwise nulls are stored
        // and fail later in get.
        assert module != null;
        this.module = module;
        assert pastProtoEpicsProvider != null;
        this.pastProtoEpicsProvider = pastProtoEpicsProvider;
        assert persisterProvider != null;
        this.persisterProvider = persisterProvider;
    }

    public GlobalAppEpic get() {
        // Java evaluates arguments left to right, so the ProtoEventsEpics provider is asked before
        // the Persister provider. A null epic throws NullPointerException with this message, and
        // nothing is cached between calls.
        return Preconditions.checkNotNull(this.module.clearEvents(this.pastProtoEpicsProvider.get(), this.persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GlobalAppEpic> create(Events.PastEventsEpics module, Provider<Events.ProtoEventsEpics> pastProtoEpicsProvider, Provider<Persister> persisterProvider) {
        return new Events_PastEventsEpics_ClearEventsFactory(module, pastProtoEpicsProvider, persisterProvider);
    }

    public static GlobalAppEpic proxyClearEvents(Events.PastEventsEpics instance, Events.ProtoEventsEpics pastProtoEpics, Persister persister) {
        return instance.clearEvents(pastProtoEpics, persister);
    }
}
