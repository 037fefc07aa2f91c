/*
 * Supplies the GlobalAppEpic returned by the upcoming-events module's clearEvents method, which
 * needs a ProtoEventsEpics and a Persister. Both come from providers fixed at construction and are
 * fetched again on each get call. create is the static way to build the factory. proxyClearEvents
 * calls the module directly with ready objects, with no provider lookup and no null check on the
 * result.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class Events_UpcomingEventsEpics_ClearEventsFactory implements Factory<GlobalAppEpic> {
    private final Events.UpcomingEventsEpics module;
    private final Provider<Events.ProtoEventsEpics> upcomingProtoEpicsProvider;
    private final Provider<Persister> persisterProvider;

    public Events_UpcomingEventsEpics_ClearEventsFactory(Events.UpcomingEventsEpics module, Provider<Events.ProtoEventsEpics> upcomingProtoEpicsProvider, Provider<Persister> persisterProvider) {
        // The three checks run only when Java assertions are enabled; otherwise nulls are stored
        // here and fail later, when get dereferences them.
        assert module != null;
        this.module = module;
        assert upcomingProtoEpicsProvider != null;
        this.upcomingProtoEpicsProvider = upcomingProtoEpicsProvider;
        assert persisterProvider != null;
        this.persisterProvider = persisterProvider;
    }

    public GlobalAppEpic get() {
        // Arguments are evaluated left to right, so upcomingProtoEpicsProvider is asked before
        // persisterProvider. A null epic throws NullPointerException with this message, and
        // nothing is cached between calls.
        return Preconditions.checkNotNull(this.module.clearEvents(this.upcomingProtoEpicsProvider.get(), this.persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GlobalAppEpic> create(Events.UpcomingEventsEpics module, Provider<Events.ProtoEventsEpics> upcomingProtoEpicsProvider, Provider<Persister> persisterProvider) {
        return new Events_UpcomingEventsEpics_ClearEventsFactory(module, upcomingProtoEpicsProvider, persisterProvider);
    }

    public static GlobalAppEpic proxyClearEvents(Events.UpcomingEventsEpics instance, Events.ProtoEventsEpics upcomingProtoEpics, Persister persister) {
        return instance.clearEvents(upcomingProtoEpics, persister);
    }
}
