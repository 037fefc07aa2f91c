/*
 * Sets the rpcApi field of a MyAttendeeDataset from a Provider, because the dataset's constructor
 * does not take it. injectMembers rejects a null instance. The static injectRpcApi does the same
 * assignment without that check.
 */
package com.brivivel.android.app.providers.datasets;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class MyAttendeeDataset_MembersInjector implements MembersInjector<MyAttendeeDataset> {
    private final Provider<RpcApi> rpcApiProvider;

    public MyAttendeeDataset_MembersInjector(Provider<RpcApi> rpcApiProvider) {
        assert rpcApiProvider != null;
        this.rpcApiProvider = rpcApiProvider;
    }

    public static MembersInjector<MyAttendeeDataset> create(Provider<RpcApi> rpcApiProvider) {
        return new MyAttendeeDataset_MembersInjector(rpcApiProvider);
    }

    @Override
    public void injectMembers(MyAttendeeDataset instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get(), so the instance receives whatever the provider returns at
        // that moment.
        instance.rpcApi = rpcApiProvider.get();
    }

    public static void injectRpcApi(MyAttendeeDataset instance, Provider<RpcApi> rpcApiProvider) {
        instance.rpcApi = rpcApiProvider.get();
    }
}
