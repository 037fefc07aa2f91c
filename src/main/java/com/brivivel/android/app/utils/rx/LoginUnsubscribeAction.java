/*
 * An RxJava Action0 that, when run, calls cancelLoginRequest on the SocialNetwork passed to
 * create; the private constructor makes create the only way to build one.
 */
package com.brivivel.android.app.utils.rx;

import com.androidsocialnetworks.lib.SocialNetwork;

import rx.functions.Action0;

final class LoginUnsubscribeAction implements Action0 {
    private final SocialNetwork network;

    private LoginUnsubscribeAction(final SocialNetwork network) {
        this.network = network;
    }

    static Action0 create(final SocialNetwork network) {
        return new LoginUnsubscribeAction(network);
    }

    @Override
    public void call() {
        network.cancelLoginRequest();
    }
}
