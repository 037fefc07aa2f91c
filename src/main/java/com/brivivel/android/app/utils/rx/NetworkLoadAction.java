package com.brivivel.android.app.utils.rx;

import com.androidsocialnetworks.lib.d_2;

import rx.c.a_2;

final class NetworkLoadAction implements a_2 {
    private final d_2 network;

    private NetworkLoadAction(final d_2 network) {
        this.network = network;
    }

    static a_2 create(final d_2 network) {
        return new NetworkLoadAction(network);
    }

    @Override
    public void call() {
        network.g();
    }
}
