/*
 * Supplies the cacheBriefcases epic through Dagger. Each get() fetches a Persister from its
 * provider and calls the module method. A null result makes checkNotNull throw with the message
 * shown, and the constructor's asserts are checked only when assertions are enabled.
 */
package com.brivivel.android.app.data.reductor.meta;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class Briefcases_BriefcasesEpics_CacheBriefcasesFactory implements Factory<GlobalAppEpic> {
    private final Briefcases.BriefcasesEpics module;

    private final Provider<Persister> persisterProvider;

    public Briefcases_BriefcasesEpics_CacheBriefcasesFactory(Briefcases.BriefcasesEpics module, Provider<Persister> persisterProvider) {
        assert module != null;
        this.module = module;
        assert persisterProvider != null;
        this.persisterProvider = persisterProvider;
    }

    @Override
    public GlobalAppEpic get() {
        // A new epic is built on each call, since nothing here caches the result.
        return Preconditions.checkNotNull(
          module.cacheBriefcases(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GlobalAppEpic> create(Briefcases.BriefcasesEpics module, Provider<Persister> persisterProvider) {
        return new Briefcases_BriefcasesEpics_CacheBriefcasesFactory(module, persisterProvider);
    }
}
