/*
 * An RxJava Action0 that, when run, calls cancelGetCurrentPersonRequest on the SocialNetwork
 * passed to create; because the constructor is private, the static create factory is the only way
 * to build one.
 */
package com.brivivel.android.app.utils.rx;

import com.androidsocialnetworks.lib.SocialNetwork;

import rx.functions.Action0;

final class PersonRequestUnsubscribeAction implements Action0 {
    private final SocialNetwork network;

    private PersonRequestUnsubscribeAction(final SocialNetwork network) {
        this.network = network;
    }

    static Action0 create(final SocialNetwork network) {
        return new PersonRequestUnsubscribeAction(network);
    }

    @Override
    public void call() {
        network.cancelGetCurrentPersonRequest();
    }
}
