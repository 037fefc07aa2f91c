/*
 * Supplies the saveAddedBriefcase epic through Dagger. Each get() takes an RpcApi from the
 * provider and calls the module method. Preconditions.checkNotNull rejects a null epic, and the
 * constructor asserts run only when assertions are enabled.
 */
package com.brivivel.android.app.data.reductor.meta;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory implements Factory<GlobalAppEpic> {
    private final Briefcases.BriefcasesEpics module;

    private final Provider<RpcApi> rpcApiProvider;

    public Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory(Briefcases.BriefcasesEpics module, Provider<RpcApi> rpcApiProvider) {
        assert module != null;
        this.module = module;
        assert rpcApiProvider != null;
        this.rpcApiProvider = rpcApiProvider;
    }

    @Override
    public GlobalAppEpic get() {
        // Nothing is cached here, so every call builds a separate epic.
        return Preconditions.checkNotNull(
          module.saveAddedBriefcase(rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GlobalAppEpic> create(Briefcases.BriefcasesEpics module, Provider<RpcApi> rpcApiProvider) {
        return new Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory(module, rpcApiProvider);
    }
}
