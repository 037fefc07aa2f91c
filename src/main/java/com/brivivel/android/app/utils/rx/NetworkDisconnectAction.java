package com.brivivel.android.app.utils.rx;

import com.androidsocialnetworks.lib.d_2;

import rx.c.a_2;

final class NetworkDisconnectAction implements a_2 {
    private final d_2 network;

    private NetworkDisconnectAction(final d_2 network) {
        this.network = network;
    }

    static a_2 create(final d_2 network) {
        return new NetworkDisconnectAction(network);
    }

    @Override
    public void call() {
        network.f();
    }
}
