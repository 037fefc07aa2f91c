package com.brivivel.android.app.data.reductor.meta;

import c.a.d_2;
import c.a.g_2;

import com.brivivel.android.app.persistance.Persister;

import javax.a.a_2;

public final class Briefcases_BriefcasesEpics_CacheBriefcasesFactory implements d_2<GlobalAppEpic> {
    private final Briefcases.BriefcasesEpics module;

    private final a_2<Persister> persisterProvider;

    public Briefcases_BriefcasesEpics_CacheBriefcasesFactory(Briefcases.BriefcasesEpics module, a_2<Persister> persisterProvider) {
        assert module != null;
        this.module = module;
        assert persisterProvider != null;
        this.persisterProvider = persisterProvider;
    }

    @Override
    public GlobalAppEpic get() {
        return g_2.a(
          module.cacheBriefcases(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static d_2<GlobalAppEpic> create(Briefcases.BriefcasesEpics module, a_2<Persister> persisterProvider) {
        return new Briefcases_BriefcasesEpics_CacheBriefcasesFactory(module, persisterProvider);
    }
}
