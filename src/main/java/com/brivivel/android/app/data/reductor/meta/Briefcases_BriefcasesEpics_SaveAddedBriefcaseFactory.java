package com.brivivel.android.app.data.reductor.meta;

import c.a.d_2;
import c.a.g_2;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.a.a_2;

public final class Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory implements d_2<GlobalAppEpic> {
    private final Briefcases.BriefcasesEpics module;

    private final a_2<RpcApi> rpcApiProvider;

    public Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory(Briefcases.BriefcasesEpics module, a_2<RpcApi> rpcApiProvider) {
        assert module != null;
        this.module = module;
        assert rpcApiProvider != null;
        this.rpcApiProvider = rpcApiProvider;
    }

    @Override
    public GlobalAppEpic get() {
        return g_2.a(
          module.saveAddedBriefcase(rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static d_2<GlobalAppEpic> create(Briefcases.BriefcasesEpics module, a_2<RpcApi> rpcApiProvider) {
        return new Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory(module, rpcApiProvider);
    }
}
