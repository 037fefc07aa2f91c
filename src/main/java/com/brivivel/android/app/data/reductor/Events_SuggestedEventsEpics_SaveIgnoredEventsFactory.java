/*
 * Supplies the GlobalAppEpic returned by the suggested-events module's saveIgnoredEvents method,
 * taking a Persister from its provider on each get call. The module and provider are fixed at
 * construction, and create is the static way to build one. proxySaveIgnoredEvents calls the module
 * directly with a Persister, bypassing the provider and the null check.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class Events_SuggestedEventsEpics_SaveIgnoredEventsFactory implements Factory<GlobalAppEpic> {
    private final Events.SuggestedEventsEpics module;
    private final Provider<Persister> persisterProvider;

    public Events_SuggestedEventsEpics_SaveIgnoredEventsFactory(Events.SuggestedEventsEpics module, Provider<Persister> persisterProvider) {
        // These checks run only when Java assertions are enabled; otherwise null arguments are
        // stored as given.
        assert module != null;
        this.module = module;
        assert persisterProvider != null;
        this.persisterProvider = persisterProvider;
    }

    public GlobalAppEpic get() {
        // Each call fetches a Persister and calls saveIgnoredEvents anew; a null epic throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.saveIgnoredEvents(this.persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GlobalAppEpic> create(Events.SuggestedEventsEpics module, Provider<Persister> persisterProvider) {
        return new Events_SuggestedEventsEpics_SaveIgnoredEventsFactory(module, persisterProvider);
    }

    public static GlobalAppEpic proxySaveIgnoredEvents(Events.SuggestedEventsEpics instance, Persister persister) {
        return instance.saveIgnoredEvents(persister);
    }
}
